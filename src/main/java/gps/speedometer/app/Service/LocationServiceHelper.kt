/*
 * Connects the Android LocationManager to a gpsListener. Creating the object registers both
 * callbacks on the main looper, so every listener call arrives on the main thread. The manager
 * keeps calling them until removeUpdates is called. Provider enable and disable events, and GNSS
 * start and stop events, both map to gpsStart and gpsStop, so the listener can receive repeated
 * starts or stops.
 */
package gps.speedometer.app.Service

import android.annotation.SuppressLint
import android.content.Context
import android.location.GnssStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import gps.speedometer.digihud.odometer.services.gpsListener

/**
 * Registers GPS location updates and GNSS status callbacks with the LocationManager as soon as it
 * is created and reports them to the listener until removeUpdates.
 */
class LocationServiceHelper(
    private val context: Context,
    private val listener: gpsListener,
    val mLocationManager: LocationManager
) {
    /**
     * Kept as a field so removeUpdates can unregister the same instance that was registered.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = listener.locationUpdate(location)
        override fun onProviderEnabled(provider: String) = listener.gpsStart()
        override fun onProviderDisabled(provider: String) = listener.gpsStop()
        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    private val gnssCallback = object : GnssStatus.Callback() {
        override fun onStarted() = listener.gpsStart()
        override fun onStopped() = listener.gpsStop()
        override fun onFirstFix(ttffMillis: Int) = listener.firstSatelliteFix()
        // Counts the satellites used in the fix out of all that are visible: with 12 visible and 7
        // usedInFix, the listener gets gpsSatelliteUpdate(7, 12).
        override fun onSatelliteStatusChanged(status: GnssStatus) {
            var used = 0
            for (i in 0 until status.satelliteCount) if (status.usedInFix(i)) used++
            listener.gpsSatelliteUpdate(used, status.satelliteCount)
        }
    }

    /**
     * Runs after the property initializers above, so both callbacks exist before they are
     * registered.
     */
    init {
        requestUpdates()
    }

    // Permission is checked by the screens before the service starts; without it nothing is
    // registered.
    @SuppressLint("MissingPermission")
    private fun requestUpdates() {
        try {
            mLocationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, locationListener, Looper.getMainLooper()
            )
            mLocationManager.registerGnssStatusCallback(gnssCallback, Handler(Looper.getMainLooper()))
            // onProviderEnabled only fires when the provider changes, so an already enabled GPS is
            // reported here.
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) listener.gpsStart()
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    fun removeUpdates() {
        mLocationManager.removeUpdates(locationListener)
        mLocationManager.unregisterGnssStatusCallback(gnssCallback)
    }

    companion object {
        /**
         * Updates come at most about once per second, and with a zero minimum distance they arrive
         * even when the device is not moving.
         */
        private const val MIN_TIME_MS = 1000L
        private const val MIN_DISTANCE_M = 0f
    }
}
