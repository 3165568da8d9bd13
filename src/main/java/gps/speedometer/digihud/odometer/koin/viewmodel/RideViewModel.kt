/*
 * Exposes ride-tracking state to the UI as a thin layer over Repository. Nearly every property and
 * method forwards straight to it, so the values live in the repository rather than in this
 * ViewModel. LiveData getters hand out whatever object the repository returns. The only logic here
 * is the timed reset in viewModelScope and the zero-padded odometer string built from the
 * repository's conversion.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.utils.toast

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RideViewModel(private val repository: Repository) : ViewModel() {
    val isPermission = MutableLiveData<Boolean>()
    var isFirstTime = true
    fun init() {
    }

    /**
     * There is no backing field, so every read and write goes through the repository.
     */
    var polyLineOptions: PolylineOptions
        get() = repository.getPolyLineOption()
        set(setPolylineOptions) {
            repository.setPolyLineOption(setPolylineOptions)
        }
    val isEnableLocationMapping: Boolean
        get() = repository.getLocationMapping

    val getCurrentState: RideState
        get() = repository.getCurrentState

    fun setCurrentState(isRunning: RideState) {
        repository.setCurrentState(isRunning)
    }


    /**
     * Holds the repository's reset flag true for about one second on the IO dispatcher, then
     * clears it. Returns the launched Job.
     */
    fun setReset(context: Context? = null) = viewModelScope.launch(Dispatchers.IO){
        repository.setReset(true)
        delay(1000)
        repository.setReset(false)
        // The toast runs in a child coroutine on Main because it needs the main thread. With a
        // null context nothing is shown.
        launch(Dispatchers.Main){
            context?.let {
                it.toast(it.getString(R.string.reset_success))
            }
        }
    }

    val isCurrentStateChange: MutableLiveData<RideState> get() {
        return repository.isCurrentStateChange()
    }

    val getUpdateRideTime: MutableLiveData<String>
        get() = repository.getUpdaterTime()

    fun isObserveAnimate(): Boolean {
        return repository.isObserveAnimate()
    }

    fun setObserveAnimate(isObserver: Boolean = false) {
        repository.setObserveAnimate(isObserver)
    }

    val getUpdatedSatelliteInfo: MutableLiveData<Pair<Int, Int>>
        get() = repository.updateSatelliteInformation

    val updateLocationInformation: MutableLiveData<LocationInformation> get() {
        return repository.updateLocationInformation
    }

    val updateLocation: MutableLiveData<Pair<Location, ArrayList<LatLng>>> get() {
        return repository.updateLocation
    }

    fun convertSpeedIntoSelectedUnit(speed: Float): String {
        return repository.getSpeedWithUnit(speed)
    }

    fun getInformationLatitudeLongitude(): ArrayList<LatLng> {
        return repository.informationLatitudeLongitude
    }

    fun convertSpeedInto(distance: Double): String {
        return repository.convertSpeedInto(distance)
    }

    fun setCurrentScreen(pageNo: Int = 1) {
        repository.setCurrentScreen(pageNo)
    }

    fun updateCurrentLocation(point: LatLng) {
        repository.updateCurrentLocation(point)
    }

    val getLatLng: LatLng
        get() = repository.getLatLng

    val getCurrentScreen: Int
        get() = repository.getCurrentScreen

    //Odometer
    var currentPageIndex: Int = 0
    fun convertOdometer(speed: Int): String {
        val mSpeed = convertSpeedInto(speed.toDouble()).toDouble().roundToInt()

        return when (mSpeed.toString().length) {
            0 -> "000000"
            1 -> "00000"
            2 -> "0000"
            3 -> "000"
            4 -> "00"
            5 -> "0"
            else -> ""
        }.plus(mSpeed)
    }
    /**
     * This suspends, so it must be called from a coroutine.
     */
    suspend fun getLastId(): Long {
        return repository.getLastId()
    }
    val getCurrentRideId: Long
        get() = repository.getCurrentRideId
}
