/*
 * Connects a GPS service to the repository and keeps the live figures for one ride: speed,
 * whole-number distance, max and average speed, elapsed time as HH:mm:ss, and the route as a list
 * of LatLng points. Rides and route points are saved through the repository. Changes reach
 * observers through repository LiveData, using postValue from background coroutines.
 * resetCurrentRide sets the order for a new ride: the reset use case runs, then clearAllRecord,
 * then clearAllData, then initializeRide. initializeRide saves a Ride row, uses the returned id to
 * save the first route point, and then looks up the start address. setCurrentTime must keep
 * currentTime current, because getAverageSpeed works out elapsed hours from it.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fast.adhelper.printNewLine
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.rideRoute
import com.google.android.gms.maps.model.LatLng

import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.koin.RideResetUseCase
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.utils.getCurrentDate
import gps.speedometer.digihud.odometer.utils.getSystemCurrentTime

import java.io.IOException
import java.nio.ByteBuffer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GpsServiceModel(
    internal val repository: Repository,
    private val riderResetUseCase: RideResetUseCase
) : ViewModel() {

    /**
     * Every read calls repository.locationInformationUpdate with the current route, so just
     * referencing this property, as initializeRide does, sends the update.
     */
    val updateInformationToRepository
        get() = repository.locationInformationUpdate(informationLatitudeLongitude)

    var startAccuracyLocation: Location? = null
    var endAccuracyLocation: Location? = null
    var previousAccuracyLocation: Location? = null

    /**
     * These Double metrics and the location fields above are reset only by clearAllData. The
     * Float/Int current* fields further down are reset by clearAllRecord instead.
     */
    var distanceCover = 0.0
    var speed = 0.0
    var max_speed = 0.0
    var avg_speed = 0.0
    /**
     * The same list instance is placed in the Pair posted to updateLocation, so clearing or adding
     * here also changes what observers already hold.
     */
    val informationLatitudeLongitude = ArrayList<LatLng>()
    /**
     * Always gives three decimals with a dot, whatever the device locale; for example 12.5 becomes
     * "12.500".
     */
    val precision = DecimalFormat("0.000", DecimalFormatSymbols(Locale.US))


    /**
     * Leaves currentTime, the current* fields and informationLocation alone; clearAllRecord resets
     * those.
     */
    fun clearAllData() {
        startAccuracyLocation = null
        endAccuracyLocation = null
        previousAccuracyLocation = null
        distanceCover = 0.0
        speed = 0.0
        max_speed = 0.0
        avg_speed = 0.0
        informationLatitudeLongitude.clear()
    }

    /**
     * getAverageSpeed splits this on colons and reads three numeric parts, so any value set here
     * must keep the HH:mm:ss shape.
     */
    var currentTime: String = "00:00:00"

    var currentSpeed: Float = 0F
    var currentDistance: Int = 0
    var currentMaxSpeed: Float = 0F
    var currentAverageSpeed: Float = 0F
    var currentStartLatitude: Double = 0.0
    var currentStartLongitude: Double = 0.0
    var startLocation: Location = Location("previousLocation")
    var nextLocation: Location = Location("nextLocation")
    var informationLocation: LocationInformation = LocationInformation()


    val currentColor get() = repository.getCurrentColor

    private val listLocations = ArrayList<LatLng>()

    val getSelectedUnitDistance get() = repository.getDistanceUnit
    fun convertDistance(distance: Double) = repository.convertSpeedInto(distance)

    fun listener(item: GpsServices) {
        repository.listener(item)
    }

    fun unRegisterListener(item: GpsServices) {
        repository.unRegisterListener(item)
    }

    fun setFloatingWindow(boolean: Boolean) {
        repository.setFloatingWindow(boolean)
    }

    val getFloatingWindow get() = repository.getFloatingWindow

    val getSelectedWindowMode get() = repository.getSelectedWindowMode
    fun getCurrentState() = repository.getCurrentState

    fun isAlarmOn() = repository.getSpeedAlarm
    fun getMaxSelectedSpeed() = repository.getMaxSpeed

    fun updateStartPosition() {
        repository.setCurrentState(RideState.Running)
    }

    fun updatePausePosition() {
        repository.setCurrentState(RideState.Pause)
    }

    val observerStartStop: MutableLiveData<RideState>
        get() = repository.isStartStopUpdate()

    val resetRide: MutableLiveData<Boolean>
        get() = repository.resetRide

    fun updateOdometer(item: Double) {
        printNewLine("GpsServiceModel odometer notify $item")
        repository.updateOdometer(item)
    }

    fun isServicesRunning(): Boolean {
       return repository.isServicesRunning()
    }
    /**
     * Raises the reset flag, then lowers it one second later, so observers of resetRide see a
     * short true pulse.
     */
    fun setReset(context: Context? = null) = viewModelScope.launch(Dispatchers.IO) {
        repository.setReset(true)
        delay(1000)
        repository.setReset(false)
    }

    /**
     * Updates the repository directly, then also calls updateSatellite inside viewModelScope.
     */
    fun setUpdateSatelliteInformation(connected: Int, totalSatellite: Int) {
        repository.setUpdateSatelliteInformation(connected, totalSatellite)
        viewModelScope.launch {
            repository.updateSatellite(connected, totalSatellite)
        }
    }

    fun isShowNotification() = repository.isShowNotification()
    fun isFloatingOpenClose() = repository.isFloatingWindowShown()


    val getCurrentTime get() = currentTime
    val getCurrentSpeed get() = currentSpeed
    val getCurrentMaxSpeed get() = currentMaxSpeed
    val getCurrentDistance get() = currentDistance

    /**
     * toInt truncates toward zero, so 1234.9 becomes 1234.
     */
    fun setCurrentDistance(distance: Double = 0.0) {
        currentDistance = distance.toInt()
    }

    val getMaxSpeed: String get() = precision.format(getCurrentMaxSpeed)

    fun getCurrentSpeedWithUnit(): String {

        // Uses "0" when the repository gives back null.
        return repository.getSpeedWithUnit(getCurrentSpeed)?.toString() ?: "0"
    }

    fun getSpeedWithUnit(currentSpeed: Float) = repository.getSpeedWithUnit(currentSpeed)
    fun convertSpeedInto(currentSpeed: Double) = repository.convertSpeedInto(currentSpeed)


    val getCurrentUnit: String get() = repository.getSelectedUnit
    /**
     * Divides by 1000 and drops trailing zeros: 1534 gives "1.534" and 2000 gives "2".
     */
    fun getCurrentDistanceWithKm(): String {
        val meter = getCurrentDistance / 1000.0
        val twoDForm = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
        return twoDForm.format(meter)
    }

    /**
     * Same pattern as above for any distance; 999.0 gives "0.999".
     */
    fun convertDistanceIntoKm(currentDistance: Double): String {
        return DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(currentDistance / 1000)
    }

    /**
     * Builds a Ride from the current metrics with start and end both at the given location and
     * status 1. It saves the ride and its first route point, then posts the location with the
     * route and starts the start-address lookup in a separate coroutine.
     */
    fun initializeRide(location: Location) = viewModelScope.launch(Dispatchers.IO) {
        val ride = Ride()
        if (location != null) {
            ride.startLatitude = location.latitude
            ride.startLongitude = location.longitude
            ride.endLatitude = location.latitude
            ride.endLongitude = location.longitude
        } else {
            ride.startLatitude = 0.0
            ride.startLongitude = 0.0
        }
        ride.distance = currentDistance.toString()
        ride.maxSpeed = currentMaxSpeed
        ride.currentSpeed = currentSpeed
        ride.averageSpeed = currentAverageSpeed
        ride.date = getCurrentDate()
        ride.time = getSystemCurrentTime()
        ride.status = 1
        var addId: Long = 0
        // insertRide has to finish before the route point is built, because rideRoute.rideId takes
        // the row id it returns; the ride and the point share the same cloudId.
        runBlocking {
            // Cloud id taken from the first 8 bytes of a random UUID string
            val cloudId = UUID.randomUUID().toString().toByteArray().let {
                ByteBuffer.wrap(it).long
            }
            ride.cloudId = cloudId

            addId = repository.insertRide(ride)
            val rideRoute = rideRoute()
            rideRoute.cloudId = cloudId
            rideRoute.rideId = addId
            rideRoute.latitude = location.latitude
            rideRoute.longitude = location.longitude
            repository.insertRidePoints(rideRoute)
            // This is the first point of the route; resetCurrentRide has already emptied the list
            // through clearAllData.
            informationLatitudeLongitude.add(LatLng(location.latitude, location.longitude))
            updateInformationToRepository
        }
        informationLocation
        currentStartLatitude = location.latitude
        currentStartLongitude = location.longitude
        // postValue is used because this code runs on an IO thread, not the main thread.
        repository.updateLocation.postValue(
            Pair(
                location,
                informationLatitudeLongitude
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            updateStartAddress(LatLng(location.latitude, location.longitude))
        }
    }

    /**
     * Zeroes the ride time, satellite counts and location information in the repository, and posts
     * a zero location with the emptied route. It then resets every current* field, currentTime and
     * both location anchors. The Job it returns completes only when its child launches finish, and
     * resetCurrentRide waits on that.
     */
    fun clearAllRecord() = viewModelScope.launch(Dispatchers.IO) {
        launch(Dispatchers.IO) {
            launch {
                // The end address is built from the latitude and longitude held in
                // informationLocation.
                repository.updateEndAddress(
                    LatLng(
                        informationLocation.currentLatitude.toDouble(),
                        informationLocation.currentLongitude.toDouble()
                    )
                )
            }
            // Pushes the zero time string to the repository, as setCurrentTime does for live
            // updates.
            repository.getUpdateRide("00:00:00")
            repository.updateSatelliteInformation.postValue(Pair(0, 0))
            repository.updateLocationInformation.postValue(LocationInformation())
        }
        val location = Location("value")
        location.latitude = 0.0
        location.longitude = 0.0
        informationLatitudeLongitude.clear()
        launch(Dispatchers.IO) {
            repository.updateLocation.postValue(Pair(location, informationLatitudeLongitude))
        }

        informationLocation = LocationInformation()
        currentTime = "00:00:00"


        currentSpeed = 0F
        currentDistance = 0
        currentMaxSpeed = 0F
        currentAverageSpeed = 0F
        currentStartLatitude = 0.0
        currentStartLongitude = 0.0
        startLocation = Location("previousLocation")
        nextLocation = Location("nextLocation")

    }

    /**
     * initializeRide and clearAllRecord each start their own coroutine, and both are awaited.
     * The old record is cleared before the new ride is initialised.
     */
    fun resetCurrentRide(location: Location) = viewModelScope.launch {
        // viewModelScope runs on the main dispatcher, so clearAllData runs between the two joins
        // and nothing else can add a route point before initializeRide adds the new first one.
        riderResetUseCase.resetRide(location)
        clearAllRecord().join()
        clearAllData()
        initializeRide(location).join()
    }

    fun updateLocationInformation(locationInformation: LocationInformation) =
        viewModelScope.launch {
            // The repository stores the value first, and then observers receive it through
            // LiveData.
            repository.updateLocationInformation(locationInformation)
            repository.updateLocationInformation.postValue(locationInformation)
        }

    fun updateStartLocation(location: Location) = viewModelScope.launch {
        repository.updateStartLocation(location)
    }

    fun updateLocation(location: Location) = viewModelScope.launch {
        // Replaces the repository's own route list with a copy of this one, then posts the
        // location with this ViewModel's list.
        repository.informationLatitudeLongitude.clear()
        repository.informationLatitudeLongitude.addAll(informationLatitudeLongitude)
        repository.updateLocation.postValue(Pair(location, informationLatitudeLongitude))
    }


    val getUnitDistance = "Km"

    fun insetPointsRider(rideRoute: rideRoute) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertRidePoints(rideRoute)
    }

    /**
     * Synchronized covers only starting the coroutine; the lookup itself runs later on IO. It asks
     * for one result and uses that address's first line. It stores "---" when nothing is found or
     * the Geocoder throws IOException, and "--" if anything else throws.
     */
    @Synchronized
    fun updateStartAddress(latlng: LatLng) {
        var address = "--"
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var addresses: MutableList<Address>? = null
                if (latlng != null) {
                    val geocoder = Geocoder(repository.getContext(), Locale.getDefault())
                    try {
                        addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                address = if (addresses != null && addresses.isNotEmpty()) addresses[0].getAddressLine(
                    0
                )
                else "---"
                repository.updateStartAddress(address)
            } catch (ignored: Exception) {
                repository.updateStartAddress("--")
            }
        }
    }

    @Throws(ParseException::class)
    fun getAverageSpeed(distance: Double): Float {
        val currentTimeValue = currentTime.split(":")
        val hours = currentTimeValue[0].toDouble()
        val mins = currentTimeValue[1].toDouble()
        val secs = currentTimeValue[2].toDouble()

        val convert = mins / 60
        val convert2 = secs / 3600

        val timeInHr = hours + convert + convert2
        val format = SimpleDateFormat("HH:mm:ss")
        val date: Date = format.parse(currentTime)
        val time = date.time

        val averageSpeed: Float
        if (timeInHr <= 0) {
            averageSpeed = 0f
            currentAverageSpeed = 0f
        } else {
            averageSpeed = (distance.toFloat() / 1000 / timeInHr).toFloat()
            currentAverageSpeed = averageSpeed
        }


        printNewLine("currentTime $currentTime and $distance and $timeInHr and $currentAverageSpeed  ")
        return averageSpeed
    }


    @Synchronized
    fun setCurrentTime(time: Long = 0, timeString: String) {
        currentTime = timeString
        repository.getUpdateRide(timeString)
        viewModelScope.launch {
            repository.updateRideTime(timeString)
        }
    }

    /**
     * Cancels every coroutine started from viewModelScope, including geocoding lookups and inserts
     * that are still pending, before the ViewModel is released.
     */
    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
