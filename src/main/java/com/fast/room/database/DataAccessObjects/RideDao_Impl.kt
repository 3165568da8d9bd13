/*
 * Runs each Rides operation as raw SQL through performSuspending. Reads pass the read-only flag,
 * and writes run in a transaction. Every query method prepares one statement, binds its arguments
 * by position, steps it and closes it in a finally block. Updates that return Int report
 * getTotalChangedRows. Single-value reads fall back to 0 when no row comes back. Row reads go
 * through __readRide, and inserts go through an insert adapter that is built once in init and
 * reused.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.fast.room.database.Entities.Ride

import kotlin.reflect.KClass

/**
 * Room DAO over the Rides table of schema version 4. The interface's queries name the columns of
 * an older layout; each method here runs the same operation on the v4 columns: riderID is id,
 * ride_name is Name, riding_period is duration, the satellite counts are satellitesConnected and
 * satellitesFound, speed and avg_speed are current_speed and average_speed, freeDriveNumber is
 * cloudId and a pending backup is a ride not yet synced.
 */
@Suppress("UNCHECKED_CAST")
public class RideDao_Impl(
  __db: RoomDatabase,
) : RideDao {
  /**
   * The database that every method passes to performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Reused for each insertRide; it holds the INSERT text and the way a Ride is bound to it.
   */
  private val __insertAdapterOfRide: EntityInsertAdapter<Ride>
  init {
    this.__db = __db
    this.__insertAdapterOfRide = object : EntityInsertAdapter<Ride>() {
      // nullif(?, 0) lets SQLite pick the next id for a ride whose id is still 0.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `Rides` (`id`,`Name`,`time`,`date`,`distance`,`start_latitude`,`start_longitude`,`start_address`,`end_latitude`,`end_longitude`,`end_address`,`current_speed`,`max_speed`,`average_speed`,`satellitesFound`,`satellitesConnected`,`Altitude`,`duration`,`status`,`cloudId`,`sync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions follow the column list of the INSERT: 1 is id, which nullif turns into NULL
      // when it is 0, and 21 is sync.
      protected override fun bind(statement: SQLiteStatement, entity: Ride) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.time)
        statement.bindText(4, entity.date)
        statement.bindText(5, entity.distance)
        statement.bindDouble(6, entity.startLatitude)
        statement.bindDouble(7, entity.startLongitude)
        statement.bindText(8, entity.startAddress)
        statement.bindDouble(9, entity.endLatitude)
        statement.bindDouble(10, entity.endLongitude)
        statement.bindText(11, entity.endAddress)
        statement.bindDouble(12, entity.currentSpeed.toDouble())
        statement.bindDouble(13, entity.maxSpeed.toDouble())
        statement.bindDouble(14, entity.averageSpeed.toDouble())
        statement.bindLong(15, entity.satellitesFound.toLong())
        statement.bindLong(16, entity.satellitesConnected.toLong())
        statement.bindLong(17, entity.Altitude)
        statement.bindText(18, entity.duration)
        statement.bindLong(19, entity.status.toLong())
        statement.bindLong(20, entity.cloudId)
        // SQLite has no boolean type, so rideSynced is stored as 1 or 0. getPendingBackup tests
        // sync = 0, and __readRide treats any nonzero value as true.
        val _tmp: Int = if (entity.rideSynced) 1 else 0
        statement.bindLong(21, _tmp.toLong())
      }
    }
  }

  /**
   * Returns the new row id, or -1 when the insert was ignored.
   */
  public override suspend fun insertRide(model: Ride): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRide.insertAndReturnId(_connection, model)
    _result
  }

  /**
   * Only a row whose id and status both match is changed. A ride that exists with another status
   * gives a count of 0.
   */
  public override suspend fun updateRideEndAddress(address: String, id: Long, status: Int): Int {
    val _sql: String = "UPDATE Rides SET end_address = ? WHERE id = ? AND status = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, address)
        _stmt.bindLong(2, id)
        _stmt.bindLong(3, status.toLong())
        _stmt.step()
        // This counts the rows the UPDATE just changed: 1 for a known id and 0 for an unknown one.
        getTotalChangedRows(_connection)
      } finally {
        // The statement is closed in finally, so it is released even when a bind or step throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun updateRideStartAddress(address: String, id: Long): Int {
    val _sql: String = "UPDATE Rides SET start_address = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, address)
        _stmt.bindLong(2, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateRideLocation(latitude: Double, longitude: Double, id: Long): Int {
    val _sql: String = "UPDATE Rides SET end_latitude = ?, end_longitude = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindDouble(1, latitude)
        _stmt.bindDouble(2, longitude)
        _stmt.bindLong(3, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateNameRide(name: String, id: Long): Int {
    val _sql: String = "UPDATE Rides SET Name = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, name)
        _stmt.bindLong(2, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The return type is not nullable, so an unknown id throws, as Room does for such a query.
   */
  public override suspend fun selectRide(riderID: Long): Ride {
    val _sql: String = "SELECT * FROM Rides WHERE id = ?"
    // The flags are true and false here, so the read runs read-only and without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, riderID)
        val _result: Ride
        // Only the first row is read.
        if (_stmt.step()) {
          _result = __readRide(_stmt)
        } else {
          // error throws an IllegalStateException with this message.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.fast.room.database.Entities.Ride>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Id of the ride with this cloud id, or 0 when there is none.
   */
  public override suspend fun getUniqueIdRide(id: Long): Long = __selectIdByCloudId(id)

  /**
   * Runs the same cloudId lookup as getUniqueIdRide.
   */
  public override suspend fun checkRideExist(id: Long): Long = __selectIdByCloudId(id)

  private suspend fun __selectIdByCloudId(cloudId: Long): Long {
    val _sql: String = "SELECT id FROM Rides WHERE cloudId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, cloudId)
        val _result: Long
        // Only the first matching row is read. With no ORDER BY, a cloudId held by several rides
        // yields whichever row SQLite returns first.
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the Rides row only; its Route rows go through RouteDao.deleteRides.
   */
  public override suspend fun deleteRide(riderID: Long): Int {
    val _sql: String = "DELETE FROM Rides WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, riderID)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Id of one ride that is not yet synced, or 0.
   */
  public override suspend fun getPendingBackup(): Int {
    // With LIMIT 1 and no ORDER BY, which unsynced ride comes back is left to SQLite; calling
    // again after that ride is synced finds the next one.
    val _sql: String = "SELECT id FROM Rides WHERE sync = 0 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          // The id is read as a Long and narrowed to the Int this method returns.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * satellite is the number in view (satellitesFound), connected the number used in the fix.
   */
  public override suspend fun updateSatelliteInformation(connected: Int, satellite: Int, id: Long) {
    val _sql: String = "UPDATE Rides SET satellitesConnected = ?, satellitesFound = ? WHERE id = ?"
    // Unlike the Int-returning updates, no count of changed rows is returned here.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, connected.toLong())
        _stmt.bindLong(2, satellite.toLong())
        _stmt.bindLong(3, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * distance is a TEXT column; the bound number is stored as its text form.
   */
  public override suspend fun updateLocationInformation(distance: Double, latitude: Double, longitude: Double, speed: Float, maxSpeed: Float, avgSpeed: Float, id: Long) {
    val _sql: String = "UPDATE Rides SET distance = ?, end_latitude = ?, end_longitude = ?, current_speed = ?, max_speed = ?, average_speed = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindDouble(1, distance)
        _stmt.bindDouble(2, latitude)
        _stmt.bindDouble(3, longitude)
        _stmt.bindDouble(4, speed.toDouble())
        _stmt.bindDouble(5, maxSpeed.toDouble())
        _stmt.bindDouble(6, avgSpeed.toDouble())
        // Position 7 is the WHERE id; positions 1 to 6 follow the SET list in order.
        _stmt.bindLong(7, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The riding period is the ride's duration; the time column keeps the start time.
   */
  public override suspend fun updateRideTime(time: String, id: Long): Int {
    // Only duration is written; time is left untouched.
    val _sql: String = "UPDATE Rides SET duration = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, time)
        _stmt.bindLong(2, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateProcessComplete(status: Int, id: Long) {
    val _sql: String = "UPDATE Rides SET status = ? WHERE id = ?"
    // The status written here is the value that getAllCompletedCountRecord, getAllCompletedRecord
    // and getLastCompletedRecord filter on.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, status.toLong())
        _stmt.bindLong(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllCompletedCountRecord(status: Int): Int {
    val _sql: String = "SELECT count(*) FROM Rides WHERE status = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, status.toLong())
        val _result: Int
        if (_stmt.step()) {
          // count(*) always returns one row, so the else branch is only a fallback.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest ride first.
   */
  public override suspend fun getAllCompletedRecord(status: Int): List<Ride> {
    val _sql: String = "SELECT * FROM Rides WHERE status = ? ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, status.toLong())
        val _result: MutableList<Ride> = mutableListOf()
        // Steps through every matching row; when none match, the list stays empty.
        while (_stmt.step()) {
          _result.add(__readRide(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Highest id with this status, or 0 when none has it.
   */
  public override suspend fun getLastCompletedRecord(status: Int): Long {
    // For example, if rides 3, 5 and 7 have this status, the query returns 7.
    val _sql: String = "SELECT id FROM Rides WHERE status = ? ORDER BY id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, status.toLong())
        val _result: Long
        if (_stmt.step()) {
          _result = _stmt.getLong(0)
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a Ride from the current row of a SELECT * on Rides.
   */
  private fun __readRide(_stmt: SQLiteStatement): Ride {
    // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
    // column makes getColumnIndexOrThrow throw.
    val _item = Ride()
    _item.id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id"))
    _item.name = _stmt.getText(getColumnIndexOrThrow(_stmt, "Name"))
    _item.time = _stmt.getText(getColumnIndexOrThrow(_stmt, "time"))
    _item.date = _stmt.getText(getColumnIndexOrThrow(_stmt, "date"))
    _item.distance = _stmt.getText(getColumnIndexOrThrow(_stmt, "distance"))
    _item.startLatitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "start_latitude"))
    _item.startLongitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "start_longitude"))
    _item.startAddress = _stmt.getText(getColumnIndexOrThrow(_stmt, "start_address"))
    _item.endLatitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "end_latitude"))
    _item.endLongitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "end_longitude"))
    _item.endAddress = _stmt.getText(getColumnIndexOrThrow(_stmt, "end_address"))
    // The speeds are stored as REAL and narrowed back to the Float fields they were written from.
    _item.currentSpeed = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "current_speed")).toFloat()
    _item.maxSpeed = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "max_speed")).toFloat()
    _item.averageSpeed = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "average_speed")).toFloat()
    _item.satellitesFound = _stmt.getLong(getColumnIndexOrThrow(_stmt, "satellitesFound")).toInt()
    _item.satellitesConnected = _stmt.getLong(getColumnIndexOrThrow(_stmt, "satellitesConnected")).toInt()
    _item.Altitude = _stmt.getLong(getColumnIndexOrThrow(_stmt, "Altitude"))
    _item.duration = _stmt.getText(getColumnIndexOrThrow(_stmt, "duration"))
    _item.status = _stmt.getLong(getColumnIndexOrThrow(_stmt, "status")).toInt()
    _item.cloudId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "cloudId"))
    _item.rideSynced = _stmt.getLong(getColumnIndexOrThrow(_stmt, "sync")).toInt() != 0
    return _item
  }

  public companion object {
    /**
     * Every column maps to a number or to text, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
