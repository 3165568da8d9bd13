/*
 * Room data access for the points of a ride's route. It stores points one at a time and reads them
 * back for one ride newest first: the latest point alone, one page, or every point.
 * selectAllRouteOffset gathers every point by counting the ride's rows first, then calling
 * selectRouteOffset page by page until the offset reaches that count, all inside one Room
 * transaction.
 */
package com.fast.room.database.DataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.fast.adhelper.printNewLine
import com.fast.room.database.Entities.rideRoute

@Dao
interface RouteDao {

    /**
     * REPLACE overwrites a stored row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertModel(model: rideRoute?): Long

    @Query("SELECT * FROM table_rides_route where rideId=:id order by id DESC limit 1")
    suspend fun getLastRoute(id: Long): rideRoute

    /**
     * SQLite reads "LIMIT a, b" as skip a rows and return at most b, so offSet 100 with limit 100
     * returns the 101st to 200th newest points.
     */
    @Query("SELECT * FROM table_rides_route where rideId=:rideID order by id DESC limit :offSet,:limit")
    suspend fun selectRouteOffset(
        rideID: Long,
        offSet: Int = 0,
        limit: Int = 100
    ): List<rideRoute>

    @Query("SELECT * FROM table_rides_route where id=:cloudId limit 1")
    suspend fun checkRouteExist(cloudId: Long): rideRoute

    @Query("DELETE from table_rides where id = :rideID")
    suspend fun deleteRides(rideID: Long = 0): Int

    @Query("SELECT count(*) from table_rides_route where rideId=:rideID")
    suspend fun routeCount(rideID: Long): Int

    @Transaction
    suspend fun selectAllRouteOffset(
        rideID: Long,
        offSet: Int = 0,
        limit: Int = 100
    ): ArrayList<rideRoute> = arrayListOf<rideRoute>().apply {
        val count = routeCount(rideID)
        // An offset at or past the row count returns the empty list without running a page query.
        if (offSet >= count) return@apply
        var offSetVar = offSet
        do {
            val routes = selectRouteOffset(
                rideID = rideID,
                limit = limit,
                offSet = offSetVar
            )
            addAll(routes)
            // The offset advances by the rows actually returned. For 250 rows with limit 100,
            // pages of 100, 100 and 50 raise it to 250, which ends the loop.
            offSetVar += routes.size
            printNewLine("Count $count and offset $offSetVar and id $rideID")
        } while (offSetVar < count)
    }
}
