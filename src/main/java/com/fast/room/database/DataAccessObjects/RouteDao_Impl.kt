/*
 * Reads and writes the ride location points stored in the Route table. Each query method goes
 * through the same steps. It runs inside performSuspending, prepares its SQL, binds its arguments
 * in order, steps the statement and closes it in finally, even when the step throws. The readers
 * pass the read-only flag, and insertModel and deleteRides run as write transactions. Rows are
 * turned into objects by __readRoute, so every method maps the column id to rideId in the same
 * way.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.fast.room.database.Entities.rideRoute

import kotlin.reflect.KClass

/**
 * Room DAO over the Route table of schema version 4. The interface's queries name an older layout
 * (table_rides_route with rideId); here the ride's id is the Route column id and each point's own
 * key is routeId. deleteRides removes the points of one ride.
 */
@Suppress("UNCHECKED_CAST")
public class RouteDao_Impl(
  __db: RoomDatabase,
) : RouteDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfrideRoute: EntityInsertAdapter<rideRoute>
  init {
    this.__db = __db
    // The adapter is built once and reused for every insert. INSERT OR REPLACE lets a point whose
    // routeId already exists overwrite that row. nullif(?, 0) turns a routeId of 0 into NULL, so
    // SQLite assigns the next key: a new point with routeId 0 gets a fresh id, while routeId 12
    // replaces row 12.
    this.__insertAdapterOfrideRoute = object : EntityInsertAdapter<rideRoute>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Route` (`routeId`,`id`,`cloudId`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?)"

      // The indexes 1 to 5 follow the column order of the INSERT, and rideId is written to the
      // column id.
      protected override fun bind(statement: SQLiteStatement, entity: rideRoute) {
        statement.bindLong(1, entity.routeId)
        statement.bindLong(2, entity.rideId)
        statement.bindLong(3, entity.cloudId)
        statement.bindDouble(4, entity.latitude)
        statement.bindDouble(5, entity.longitude)
      }
    }
  }

  /**
   * A null point inserts nothing and returns -1.
   */
  public override suspend fun insertModel(model: rideRoute?): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfrideRoute.insertAndReturnId(_connection, model)
    _result
  }

  public override suspend fun getLastRoute(id: Long): rideRoute {
    val _sql: String = "SELECT * FROM Route WHERE id = ? ORDER BY routeId DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        val _result: rideRoute
        if (_stmt.step()) {
          _result = __readRoute(_stmt)
        } else {
          // error() throws IllegalStateException, so asking for a ride that has no points fails
          // instead of returning null.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.fast.room.database.Entities.rideRoute>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest point first; skips offSet points and returns at most limit.
   */
  public override suspend fun selectRouteOffset(rideID: Long, offSet: Int, limit: Int): List<rideRoute> {
    // In SQLite, LIMIT a,b means skip a rows and return b. With offSet 20 and limit 10, the 21st
    // to 30th newest points are returned.
    val _sql: String = "SELECT * FROM Route WHERE id = ? ORDER BY routeId DESC LIMIT ?,?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, rideID)
        _stmt.bindLong(2, offSet.toLong())
        _stmt.bindLong(3, limit.toLong())
        val _result: MutableList<rideRoute> = mutableListOf()
        while (_stmt.step()) {
          _result.add(__readRoute(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first point carrying this cloudId; the query has no ORDER BY, so which point comes
   * back is not fixed. When no point matches, it throws IllegalStateException instead of returning
   * null.
   */
  public override suspend fun checkRouteExist(cloudId: Long): rideRoute {
    val _sql: String = "SELECT * FROM Route WHERE cloudId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, cloudId)
        val _result: rideRoute
        if (_stmt.step()) {
          _result = __readRoute(_stmt)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.fast.room.database.Entities.rideRoute>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every point of the ride; Route has no foreign key that would do it.
   */
  public override suspend fun deleteRides(rideID: Long): Int {
    val _sql: String = "DELETE FROM Route WHERE id = ?"
    // getTotalChangedRows reads the connection's change count after the step, so the result is the
    // number of points deleted, or 0 when the ride had none.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, rideID)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun routeCount(rideID: Long): Int {
    val _sql: String = "SELECT count(*) FROM Route WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, rideID)
        val _result: Int
        // count(*) always yields exactly one row, so the 0 branch below is only a fallback.
        if (_stmt.step()) {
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

  // Runs the interface's default implementation inside a transaction.
  public override suspend fun selectAllRouteOffset(rideID: Long, offSet: Int, limit: Int): ArrayList<rideRoute> = performInTransactionSuspending(__db) {
    super@RouteDao_Impl.selectAllRouteOffset(rideID, offSet, limit)
  }

  /**
   * Column indexes are looked up by name for every row and getColumnIndexOrThrow fails if one is
   * missing, so the callers' SELECT * must return all five columns.
   */
  private fun __readRoute(_stmt: SQLiteStatement): rideRoute {
    val _item = rideRoute()
    _item.routeId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "routeId"))
    _item.rideId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id"))
    _item.cloudId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "cloudId"))
    _item.latitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "latitude"))
    _item.longitude = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "longitude"))
    return _item
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
