/*
 * Serves the history screens through two DAOs. Ride queries pass the completed status as a filter.
 * A ride's route comes from the DAO newest first and is reversed here. Deleting removes the ride
 * row and then its route points. Start and end addresses are reverse-geocoded on request and
 * written back to the ride row. The model also keeps the list's native ads for as long as it
 * lives, and passes grid, colour and unit formatting through to preferences and Repository.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

import android.content.Context
import android.location.Geocoder

import androidx.lifecycle.ViewModel

import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.rideRoute
import com.fast.room.database.utils.RoomConstants

import gps.speedometer.digihud.odometer.koin.PreferenceKeys
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.koin.gridKey

import java.util.Locale

/**
 * The completed rides for the history screens: listing, detail, route, rename, delete and the
 * addresses found for a ride's start and end.
 */
class HistoryModel(
    private val context: Context,
    private val repository: Repository,
    private val rideDao: RideDao,
    private val routeDao: RouteDao
) : ViewModel() {

    fun init() {}

    suspend fun getAllCompletedCountRecord(): Int = rideDao.getAllCompletedCountRecord(RoomConstants.RIDE_COMPLETED)

    suspend fun getAllCompletedRides(): List<Ride> = rideDao.getAllCompletedRecord(RoomConstants.RIDE_COMPLETED)

    suspend fun selectRide(id: Long): Ride? = rideDao.selectRide(id)

    /** Every recorded point of the ride, oldest first. */
    suspend fun selectRouteOffset(id: Long): List<rideRoute>? = routeDao.selectAllRouteOffset(id).reversed()

    suspend fun updateNameRide(name: String, id: Long) {
        rideDao.updateNameRide(name, id)
    }

    /**
     * The ride row goes first, then the route points stored under the same id.
     */
    suspend fun deleteRidesById(id: Long) {
        rideDao.deleteRide(id)
        routeDao.deleteRides(id)
    }

    /**
     * Deletes the rides one at a time; an empty list does nothing.
     */
    suspend fun deleteAllSelectedFiles(rides: ArrayList<Ride>) {
        rides.forEach { deleteRidesById(it.id) }
    }

    /** Finds and stores the start address of the ride. */
    suspend fun updateAddress1(latitude: Double, longitude: Double, id: Long): String =
        addressOf(latitude, longitude).also { rideDao.updateRideStartAddress(it, id) }

    /** Finds and stores the end address of the ride. */
    suspend fun updateAddress(latitude: Double, longitude: Double, id: Long): String =
        addressOf(latitude, longitude).also { rideDao.updateRideEndAddress(it, id, RoomConstants.RIDE_COMPLETED) }

    /**
     * Takes the first address line of at most one result. No result, a null list or any exception
     * (for example no network or coordinates out of range) all give "--", which the callers then
     * store like a real address.
     */
    private fun addressOf(latitude: Double, longitude: Double): String = try {
        @Suppress("DEPRECATION")
        Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
            ?.firstOrNull()?.getAddressLine(0) ?: "--"
    } catch (e: Exception) {
        "--"
    }

    // Native ads of the list rows, kept while the screen lives.
    private val adsMap = HashMap<Int, Any>()
    val getHashMap: HashMap<Int, Any> get() = adsMap
    /**
     * Identity check: if the model's own map were passed back, clear() would empty it before
     * putAll copied it, so that case is skipped.
     */
    fun saveHashMap(map: HashMap<Int, Any>) {
        if (map !== adsMap) {
            adsMap.clear()
            adsMap.putAll(map)
        }
    }

    private val preferences = PreferenceKeys.preferences(context)
    val getIsGrid: Boolean get() = preferences.getBoolean(gridKey, false)
    fun setGrid(isGrid: Boolean) {
        preferences.edit().putBoolean(gridKey, isGrid).apply()
    }

    /**
     * The JvmName stops the property getter from clashing on the JVM with getSelectedColor()
     * below, which has the same signature.
     */
    @get:JvmName("selectedColorValue")
    val selectedColor: Int get() = repository.getCurrentColor
    fun getSelectedColor(): Int = selectedColor

    val selectedUnit: String get() = repository.getSelectedUnit
    val getSelectedUnitDistance: String get() = repository.getDistanceUnit

    fun convertSpeedIntoUnit(speed: Float): String = repository.getSpeedWithUnit(speed)
    /**
     * The distance goes through Repository's converter, which returns text ready for display.
     */
    fun convertDistance(distance: Double): String = repository.convertSpeedInto(distance)
}
