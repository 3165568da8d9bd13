package gps.speedometer.digihud.odometer.koin

import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.rideRoute
import com.fast.room.database.utils.RoomConstants
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isServiceRunning

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Preference keys shared by Repository and PreferenceModel.
 */
internal object PreferenceKeys {
    const val TRACKING = "tracking"
    const val UNIT = "unit"
    const val DISPLAY_COLOR = "display_color"
    const val THEME_CODE = "theme_code"
    const val SPEED_ALARM = "speed_alarm"
    const val MAX_SPEED = "max_speed"
    const val SHOW_NOTIFICATION = "show_notification"
    const val LOCATION_MAPPING = "location_mapping"
    const val WINDOW_MODE = "window_mode"
    const val CURRENT_SCREEN = "current_screen"

    fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}

/**
 * The ride state shared by the home screen and GpsServices: the current state, the reset pulse,
 * elapsed time, locations, satellites and route, the units and colour the readings are shown in,
 * and the Room rows of the ride being recorded. Settings live in the app's preferences under the
 * keys of RepositoryKt and PreferenceKeys, so PreferenceModel, the widget and App read the same
 * values.
 */
class Repository(
    private val context: Context,
    private val rideDao: RideDao,
    private val routeDao: RouteDao
) {
    private val preferences: SharedPreferences = PreferenceKeys.preferences(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    //region Ride state
    val getCurrentState: RideState
        get() = preferences.getInt(PreferenceKeys.TRACKING, RideState.Stop.values).let { value ->
            RideState.entries.firstOrNull { it.values == value } ?: RideState.Stop
        }

    private val currentStateChange = MutableLiveData(getCurrentState)
    private val startStopUpdate = MutableLiveData(getCurrentState)

    /**
     * Saves the state and tells the screens and the service. A stopped ride is marked completed so
     * that it shows in the history.
     */
    fun setCurrentState(state: RideState) {
        preferences.edit().putInt(PreferenceKeys.TRACKING, state.values).apply()
        currentStateChange.update(state)
        startStopUpdate.update(state)
        if (state == RideState.Stop) {
            val id = getCurrentRideId
            if (id != 0L) scope.launch { rideDao.updateProcessComplete(RoomConstants.RIDE_COMPLETED, id) }
        }
    }

    fun isCurrentStateChange(): MutableLiveData<RideState> = currentStateChange

    fun isStartStopUpdate(): MutableLiveData<RideState> = startStopUpdate

    /** True for about a second while a reset is asked for (see RideViewModel.setReset). */
    val resetRide = MutableLiveData(false)

    fun setReset(isReset: Boolean) {
        resetRide.update(isReset)
    }

    private var observeAnimate = false
    fun isObserveAnimate(): Boolean = observeAnimate
    fun setObserveAnimate(isObserver: Boolean) {
        observeAnimate = isObserver
    }

    fun isServicesRunning(): Boolean = context.isServiceRunning(GpsServices::class.java)
    //endregion

    //region Time, locations and satellites
    private val rideTime = MutableLiveData("00:00:00")
    fun getUpdaterTime(): MutableLiveData<String> = rideTime
    fun getUpdateRide(time: String) {
        rideTime.update(time)
    }

    suspend fun updateRideTime(time: String) {
        rideDao.updateRideTime(time, getCurrentRideId)
    }

    val updateLocation = MutableLiveData<Pair<Location, ArrayList<LatLng>>>()
    val updateLocationInformation = MutableLiveData<LocationInformation>()
    val updateSatelliteInformation = MutableLiveData<Pair<Int, Int>>()
    val informationLatitudeLongitude = ArrayList<LatLng>()

    suspend fun updateLocationInformation(information: LocationInformation) {
        rideDao.updateLocationInformation(
            information.currentDistance,
            information.currentLatitude.toDoubleOrNull() ?: 0.0,
            information.currentLongitude.toDoubleOrNull() ?: 0.0,
            information.currentSpeed, information.maxSpeed, information.averageSpeed,
            getCurrentRideId
        )
    }

    fun setUpdateSatelliteInformation(connected: Int, totalSatellite: Int) {
        updateSatelliteInformation.update(Pair(connected, totalSatellite))
    }

    suspend fun updateSatellite(connected: Int, totalSatellite: Int) {
        rideDao.updateSatelliteInformation(connected, totalSatellite, getCurrentRideId)
    }

    /** Keeps a copy of the route recorded so far. */
    fun locationInformationUpdate(points: ArrayList<LatLng>) {
        synchronized(informationLatitudeLongitude) {
            if (points !== informationLatitudeLongitude) {
                informationLatitudeLongitude.clear()
                informationLatitudeLongitude.addAll(points)
            }
        }
    }

    private var polylineOptions = PolylineOptions()
    fun getPolyLineOption(): PolylineOptions = polylineOptions
    fun setPolyLineOption(options: PolylineOptions) {
        polylineOptions = options
    }

    private var currentLatLng = LatLng(0.0, 0.0)
    val getLatLng: LatLng get() = currentLatLng
    fun updateCurrentLocation(point: LatLng) {
        currentLatLng = point
    }
    //endregion

    //region Settings read by the ride
    val getLocationMapping: Boolean
        get() = preferences.getBoolean(PreferenceKeys.LOCATION_MAPPING, true)

    val getCurrentScreen: Int
        get() = preferences.getInt(PreferenceKeys.CURRENT_SCREEN, 0)

    fun setCurrentScreen(pageNo: Int) {
        preferences.edit().putInt(PreferenceKeys.CURRENT_SCREEN, pageNo).apply()
    }

    val getSpeedUnit: SpeedUnits
        get() = SpeedUnits.entries.getOrNull(preferences.getInt(PreferenceKeys.UNIT, SpeedUnits.KMPH.ordinal))
            ?: SpeedUnits.KMPH

    val getSelectedUnit: String get() = getSpeedUnit.unit

    val getDistanceUnit: String
        get() = when (getSpeedUnit) {
            SpeedUnits.KMPH -> "Km"
            SpeedUnits.KNOT -> "NM"
            SpeedUnits.MPH -> "mi"
        }

    private val format = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
    private val distanceFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))

    /** Speed in km/h converted to the selected unit, e.g. 36 km/h is "22.4" in Mph. */
    fun getSpeedWithUnit(speed: Float): String = format.format(convertSpeed(speed.toDouble()))

    fun convertSpeed(speedKmh: Double): Double = when (getSpeedUnit) {
        SpeedUnits.KMPH -> speedKmh
        SpeedUnits.MPH -> speedKmh * 0.621371
        SpeedUnits.KNOT -> speedKmh * 0.539957
    }

    /** Distance in metres converted to the selected distance unit, e.g. 1500 m is "1.5" Km. */
    fun convertSpeedInto(distance: Double): String = distanceFormat.format(
        when (getSpeedUnit) {
            SpeedUnits.KMPH -> distance / 1000
            SpeedUnits.MPH -> distance / 1609.344
            SpeedUnits.KNOT -> distance / 1852
        }
    )

    val getCurrentColor: Int
        get() = context.listArrayColors().let { colors ->
            colors.getOrNull(preferences.getInt(PreferenceKeys.DISPLAY_COLOR, 0)) ?: colors[0]
        }

    val getSpeedAlarm: Boolean
        get() = preferences.getBoolean(PreferenceKeys.SPEED_ALARM, false)

    /** The warn limit, kept in the selected unit, as km/h for comparing with the GPS speed. */
    val getMaxSpeed: Double
        get() = preferences.getInt(PreferenceKeys.MAX_SPEED, DEFAULT_MAX_SPEED).toDouble().let {
            when (getSpeedUnit) {
                SpeedUnits.KMPH -> it
                SpeedUnits.MPH -> it / 0.621371
                SpeedUnits.KNOT -> it / 0.539957
            }
        }

    val getFloatingWindow: Boolean
        get() = preferences.getBoolean(FLOATING_WINDOW_SHOW, false)

    fun setFloatingWindow(isShown: Boolean) {
        preferences.edit().putBoolean(FLOATING_WINDOW_SHOW, isShown).apply()
    }

    fun isFloatingWindowShown(): Boolean = getFloatingWindow

    val getSelectedWindowMode: WindowMode
        get() = WindowMode.entries.firstOrNull {
            it.modeWindow == preferences.getString(PreferenceKeys.WINDOW_MODE, WindowMode.Window.modeWindow)
        } ?: WindowMode.Window

    private val showNotification = MutableLiveData(preferences.getBoolean(PreferenceKeys.SHOW_NOTIFICATION, true))
    fun isShowNotification(): LiveData<Boolean> = showNotification

    // Held here: SharedPreferences keeps its listeners weakly.
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == PreferenceKeys.SHOW_NOTIFICATION) {
            showNotification.update(prefs.getBoolean(PreferenceKeys.SHOW_NOTIFICATION, true))
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /** The service hears changes of the floating-window flag. */
    fun listener(item: GpsServices) {
        preferences.registerOnSharedPreferenceChangeListener(item)
    }

    fun unRegisterListener(item: GpsServices) {
        preferences.unregisterOnSharedPreferenceChangeListener(item)
    }

    private var odometerRest = 0.0

    /** Adds the metres travelled to the odometer, kept in whole metres. */
    @Synchronized
    fun updateOdometer(meters: Double) {
        odometerRest += meters
        val whole = odometerRest.toInt()
        if (whole > 0) {
            odometerRest -= whole
            preferences.edit()
                .putInt(OdometerCurrentCount, preferences.getInt(OdometerCurrentCount, 0) + whole).apply()
        }
    }
    //endregion

    //region Room
    val getCurrentRideId: Long
        get() = preferences.getLong(Constants.RIDE_ID, 0)

    private var currentCloudId: Long = 0

    /** Inserts the new ride and keeps its id as the current ride. */
    suspend fun insertRide(ride: Ride): Long {
        val id = rideDao.insertRide(ride)
        preferences.edit().putLong(Constants.RIDE_ID, id).commit()
        currentCloudId = ride.cloudId
        return id
    }

    /**
     * Route points without a ride id belong to the current ride. The 0,0 placeholder used when no
     * fix is known yet is not a point of the route.
     */
    suspend fun insertRidePoints(route: rideRoute) {
        if (route.latitude == 0.0 && route.longitude == 0.0) return
        if (route.rideId == 0L) {
            route.rideId = getCurrentRideId
            route.cloudId = currentCloudId
        }
        if (route.rideId != 0L) routeDao.insertModel(route)
    }

    suspend fun deleteRidesById(id: Long) {
        rideDao.deleteRide(id)
        routeDao.deleteRides(id)
    }

    suspend fun getLastId(): Long = rideDao.getLastCompletedRecord()

    suspend fun updateStartAddress(address: String) {
        rideDao.updateRideStartAddress(address, getCurrentRideId)
    }

    /** The ride's latest position. */
    suspend fun updateStartLocation(location: Location) {
        rideDao.updateRideLocation(location.latitude, location.longitude, getCurrentRideId)
    }

    /** At the end of a ride: its last position and the address found there. */
    suspend fun updateEndAddress(latLng: LatLng) {
        val id = getCurrentRideId
        if (id == 0L) return
        if (latLng.latitude != 0.0 || latLng.longitude != 0.0) {
            rideDao.updateRideLocation(latLng.latitude, latLng.longitude, id)
        }
        if (getCurrentState == RideState.Stop) {
            rideDao.updateProcessComplete(RoomConstants.RIDE_COMPLETED, id)
            rideDao.updateRideEndAddress(addressOf(latLng), id, RoomConstants.RIDE_COMPLETED)
        }
    }

    private fun addressOf(latLng: LatLng): String = try {
        @Suppress("DEPRECATION")
        val addresses: List<Address>? = Geocoder(context, Locale.getDefault())
            .getFromLocation(latLng.latitude, latLng.longitude, 1)
        addresses?.firstOrNull()?.getAddressLine(0) ?: "---"
    } catch (e: Exception) {
        "---"
    }

    fun getContext(): Context = context
    //endregion

    private fun <T> MutableLiveData<T>.update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    companion object {
        const val DEFAULT_MAX_SPEED = 80
    }
}
