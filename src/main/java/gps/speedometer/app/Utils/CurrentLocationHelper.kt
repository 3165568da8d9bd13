package gps.speedometer.app.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer

/**
 * Finds the device's current location once it is created: the most accurate last known fix is
 * reported at once; when there is none, or isFreshLocation is set, a current fix is requested
 * from the GPS (or network) provider and reported when it arrives.
 */
class CurrentLocationHelper(
    activity: Activity,
    isFreshLocation: Boolean,
    private val callback: (LocationResult) -> Unit
) {
    private val locationManager =
        activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    init {
        val lastKnown = lastKnownLocation()
        if (lastKnown != null) callback(LocationResult(listOf(lastKnown)))
        if (lastKnown == null || isFreshLocation) requestCurrent(activity)
    }

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation(): Location? = try {
        locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .minByOrNull { it.accuracy }
    } catch (e: SecurityException) {
        e.printStackTrace()
        null
    }

    @SuppressLint("MissingPermission")
    private fun requestCurrent(activity: Activity) {
        val provider = when {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> return
        }
        try {
            LocationManagerCompat.getCurrentLocation(
                locationManager, provider, null as CancellationSignal?, ContextCompat.getMainExecutor(activity),
                Consumer<Location?> { location ->
                    if (location != null) callback(LocationResult(listOf(location)))
                }
            )
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }
}
