/*
 * Stores and edits rides in the Rider table, one row per ride, through Room. A row is inserted
 * first, then updated piece by piece by riderID with addresses, coordinates, satellite counts,
 * distance, speeds and elapsed time. It is finally given a status that the completed-ride queries
 * filter on. The status default of 2 is shared by the marking update and those queries, so
 * changing it in one place splits them apart. Most updates return the number of rows changed,
 * which is 0 when no row has the id.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fast.room.database.Entities.Ride

@Dao
interface RideDao {

    /**
     * With IGNORE, a conflicting insert keeps the existing row and returns -1 instead of a new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRide(model: Ride):Long

    /**
     * Only a row whose status equals the given value (default 2) gets the end address; otherwise 0
     * rows change.
     */
    @Query("UPDATE Rider SET end_address = :address WHERE riderID = (:id) AND status = :status")
    suspend fun updateRideEndAddress(address: String,id: Long=0,status:Int=2):Int

    @Query("UPDATE Rider SET start_address = :address WHERE riderID = (:id)")
    suspend fun updateRideStartAddress(address: String,id: Long=0):Int

    @Query("UPDATE Rider SET end_latitude = :latitude, end_longitude = :longitude WHERE riderID = (:id)")
    suspend fun updateRideLocation(latitude:Double,longitude:Double,id: Long=0):Int

    @Query("UPDATE Rider SET ride_name = :name WHERE riderID = (:id)")
    suspend fun updateNameRide(name:String,id: Long):Int

    @Query("SELECT * FROM Rider WHERE riderID = :riderID")
    suspend fun selectRide(riderID:Long=0): Ride

    @Query("SELECT riderID FROM Rider WHERE freeDriveNumber = (:id)")
    suspend fun getUniqueIdRide(id:Long): Long

    @Query("DELETE FROM Rider WHERE riderID = :riderID")
    suspend fun deleteRide(riderID:Long=0): Int

    @Query("SELECT * FROM Rider WHERE autoBackupGoogleDrive is NULL LIMIT 1")
    suspend fun getPendingBackup(): Int

    @Query("SELECT riderID FROM Rider WHERE freeDriveNumber = (:id)")
    suspend fun checkRideExist(id:Long): Long

    /**
     * The same satellite count fills both the visible and the used columns.
     */
    @Query(
        "UPDATE Rider SET sourcesConnected = :connected, totalVisibleSatellite = :satellite, totalUsedSatellite = :satellite WHERE riderID = (:id)"
    )
    suspend fun updateSatelliteInformation(connected:Int,satellite:Int,id: Long=0)

    @Query(
        "UPDATE Rider SET distance = :distance, end_latitude = :latitude, end_longitude = :longitude, speed = :speed, max_speed = :maxSpeed, avg_speed = :avgSpeed WHERE riderID = (:id)"
    )
    suspend fun updateLocationInformation(distance:Double,latitude:Double=0.0,longitude:Double=0.0,speed:Float=0f,maxSpeed:Float=0f,avgSpeed:Float=0f,id: Long=0)

    @Query("UPDATE Rider SET riding_period = (:time) WHERE riderID = (:id)")
    suspend fun updateRideTime(time: String,id: Long=0):Int

    @Query("UPDATE Rider SET status = :status WHERE riderID = :id")
    suspend fun updateProcessComplete(status:Int=2,id: Long=0)

    @Query("SELECT count(*) FROM Rider WHERE status = :status")
    suspend fun getAllCompletedCountRecord(status:Int=2):Int

    /**
     * Higher riderID values come first, so the list is ordered from the largest id down.
     */
    @Query("SELECT * FROM Rider WHERE status = :status ORDER BY riderID DESC")
    suspend fun getAllCompletedRecord(status:Int=2):List<Ride>

    /**
     * Returns the largest riderID among rows with the given status.
     */
    @Query("SELECT riderID FROM Rider WHERE status = :status ORDER BY riderID DESC LIMIT 1")
    suspend fun getLastCompletedRecord(status:Int=2): Long
}
