/*
 * Tests the app's Room layer through the DAOs and the database object resolved from Koin's global
 * context, so each test works on the same instances the app gets. The first two tests call RideDao
 * and RouteDao directly inside runBlocking and check row counts, read-backs and status filters.
 * The third test first writes a version-3 file under the app's database name with a plain
 * SupportSQLiteOpenHelper and closes it. Only after that does it resolve speedometerDatabase, and
 * it then checks what Room's open did to that file's rides, route points and product tables.
 */
package gps.speedometer.digihud.odometer

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.rideRoute
import com.fast.room.database.speedometerDatabase
import com.fast.room.database.utils.RoomConstants
import com.fast.room.database.utils.RoomMigration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** Room: rides and route points through the app's DAOs, and a version-3 database brought to 4. */
class RoomTest : AppTestBase() {
    /**
     * Resolves T from the global Koin container by its reified type; Koin throws if no definition
     * for T is declared.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    @Test
    fun rideWithRouteIsSavedReadRenamedCompletedAndDeleted() = runBlocking {
        // Both DAOs come from the same container, so rides and route points are written to the one
        // database the app would use.
        val rides = koin<RideDao>()
        val routes = koin<RouteDao>()
        // insertRide returns the new row id, which the route points below use as their rideId.
        val id = rides.insertRide(Ride(name = "Trip", date = "05/03/24", time = "08:15", cloudId = 77))
        assertTrue(id > 0)
        // A second ride with its own single point, so the paging, counting and deleting below can
        // be shown to touch only the first ride's points.
        val other = rides.insertRide(Ride(name = "Other", cloudId = 78))
        // Five points with latitudes 1.0 to 5.0, inserted in that order.
        for (i in 0 until 5) routes.insertModel(rideRoute().apply { rideId = id; cloudId = 77; latitude = 1.0 + i; longitude = 2.0 })
        routes.insertModel(rideRoute().apply { rideId = other; latitude = 9.0; longitude = 9.0 })

        // read back: paging collects every point of this ride only, newest first
        assertEquals(listOf(5.0, 4.0, 3.0, 2.0, 1.0), routes.selectAllRouteOffset(id, 0, 2).map { it.latitude })
        // The last point inserted, latitude 5.0, is the one getLastRoute returns.
        assertEquals(5.0, routes.getLastRoute(id).latitude, 0.0)
        // Going by the assertions below, the first argument lands in distance, the second in
        // endLatitude, the fifth in maxSpeed and the sixth in averageSpeed.
        rides.updateLocationInformation(1500.0, 3.0, 4.0, 10f, 72f, 36f, id)
        rides.updateRideTime("00:05:00", id)
        rides.updateNameRide("Renamed", id)
        // The date and time given at insert survive the three updates, and status is still 0
        // because nothing has completed the ride yet.
        with(rides.selectRide(id)) {
            assertEquals("Renamed", name); assertEquals("05/03/24", date); assertEquals("08:15", time)
            assertEquals(1500.0, distance.toDouble(), 0.0); assertEquals(72f, maxSpeed); assertEquals(36f, averageSpeed)
            assertEquals(3.0, endLatitude, 0.0); assertEquals("00:05:00", duration); assertEquals(0, status)
        }
        // A ride whose status is not RIDE_COMPLETED is not counted.
        assertEquals(0, rides.getAllCompletedCountRecord(RoomConstants.RIDE_COMPLETED))

        // Setting the status to RIDE_COMPLETED is what makes the ride show in the completed list
        // and become the last completed record.
        rides.updateProcessComplete(RoomConstants.RIDE_COMPLETED, id)
        assertEquals(listOf(id), rides.getAllCompletedRecord(RoomConstants.RIDE_COMPLETED).map { it.id })
        assertEquals(id, rides.getLastCompletedRecord(RoomConstants.RIDE_COMPLETED))

        // deleteRide and deleteRides return the rows they removed: one ride, then its five points.
        // The other ride's single point and row are left.
        assertEquals(1, rides.deleteRide(id))
        assertEquals(5, routes.deleteRides(id))
        assertEquals(0, routes.routeCount(id))
        assertEquals(1, routes.routeCount(other))
        assertEquals(listOf(other), listOf(rides.selectRide(other).id))
    }

    @Test
    fun endAddressIsWrittenOnlyToACompletedRideAndMissingRideFails() = runBlocking {
        // The running ride keeps the default status, so the end-address update below, which
        // filters on RIDE_COMPLETED, matches no row.
        val rides = koin<RideDao>()
        val running = rides.insertRide(Ride(name = "Running"))
        // Zero rows updated, and the column keeps its default "----".
        assertEquals(0, rides.updateRideEndAddress("Main St", running, RoomConstants.RIDE_COMPLETED))
        assertEquals("----", rides.selectRide(running).endAddress)
        rides.updateProcessComplete(RoomConstants.RIDE_COMPLETED, running)
        // Once the ride is completed, the same update matches exactly one row.
        assertEquals(1, rides.updateRideEndAddress("Main St", running, RoomConstants.RIDE_COMPLETED))
        assertEquals("Main St", rides.selectRide(running).endAddress)
        // With no ride of status 5, getLastCompletedRecord gives 0L rather than failing.
        assertEquals(0L, rides.getLastCompletedRecord(5))
        // A missing id makes selectRide throw instead of returning null.
        assertTrue(runCatching { rides.selectRide(running + 100) }.isFailure)
    }

    /** A database left by version 3 of the app (v1 tables, then the 1->2 and 2->3 migrations) opens as version 4 with its rides. */
    @Test
    fun version3DatabaseOpensAsVersion4WithItsData() = runBlocking {
        // A version-3 helper under RoomConstants.databaseName, so the file it writes is the one
        // Room opens later.
        val config = SupportSQLiteOpenHelper.Configuration.builder(app).name(RoomConstants.databaseName)
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Version-1 layout: distance is TEXT, the end address defaults to "----" and
                    // status defaults to 0.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Rides` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT NOT NULL DEFAULT '00:00:00', `date` TEXT NOT NULL DEFAULT '00/00/00', `distance` TEXT NOT NULL DEFAULT '0.0', `start_latitude` REAL NOT NULL DEFAULT 0.0, `start_longitude` REAL NOT NULL DEFAULT 0.0, `start_address` TEXT NOT NULL DEFAULT '----', `end_latitude` REAL NOT NULL DEFAULT 0.0, `end_longitude` REAL NOT NULL DEFAULT 0.0, `end_address` TEXT NOT NULL DEFAULT '----', `current_speed` REAL NOT NULL DEFAULT 0.0, `max_speed` REAL NOT NULL DEFAULT 0.0, `average_speed` REAL NOT NULL DEFAULT 0.0, `satellitesFound` INTEGER NOT NULL DEFAULT 0, `satellitesConnected` INTEGER NOT NULL DEFAULT 0, `Altitude` INTEGER NOT NULL DEFAULT 0, `duration` TEXT NOT NULL DEFAULT '00:00:00', `status` INTEGER NOT NULL DEFAULT 0)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `Route` (`routeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL DEFAULT 0, `latitude` REAL NOT NULL DEFAULT 0.0, `longitude` REAL NOT NULL DEFAULT 0.0)")
                    // This ride gets id 1 and status 2; the route rows below point at it through
                    // their id column.
                    db.execSQL("INSERT INTO Rides (time, date, distance, status) VALUES ('10:00', '01/01/24', '2500.0', 2)")
                    db.execSQL("INSERT INTO Route (id, latitude, longitude) VALUES (1, 1.0, 2.0), (1, 1.5, 2.5)")
                    // The two migrations run in order inside onCreate, and the InApp_Detail row is
                    // written only after both have run.
                    RoomMigration.MIGRATION_1_2.migrate(db)
                    RoomMigration.MIGRATION_2_3.migrate(db)
                    db.execSQL(
                        "INSERT INTO InApp_Detail (sku, canPurchase, originalJson, productId, isSubscription, haveTrialPeriod, introductoryPriceValue, introductoryPricePeriod_ReadAble, haveIntroductoryPeriod, introductoryPriceCycle, priceLong, introductoryPriceLong) VALUES ('old', 1, '{}', 'old', 0, 0, 0, 0, 0, 0, 0, 0)"
                    )
                }

                // The file is new, so only onCreate runs and this stays empty.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        // Reading writableDatabase creates the file and runs onCreate; close releases the file
        // before Room resolves and opens it.
        FrameworkSQLiteOpenHelperFactory().create(config).apply { writableDatabase; close() }

        val db = koin<speedometerDatabase>()
        val ride = koin<RideDao>().selectRide(1)
        assertEquals(4, db.openHelper.readableDatabase.version)
        // The migrated ride's name is built from its old date: "Trip_" plus "01/01/24".
        assertEquals("Trip_01/01/24", ride.name)
        assertEquals("2500.0", ride.distance)
        assertEquals(listOf(1L), koin<RideDao>().getAllCompletedRecord(RoomConstants.RIDE_COMPLETED).map { it.id })
        // Called with the default paging, this gives ride 1's points newest first: 1.5 then 1.0.
        val points = koin<RouteDao>().selectAllRouteOffset(1)
        assertEquals(listOf(1.5, 1.0), points.map { it.latitude })
        // The migration gives the ride a cloudId other than 0, and each of its points carries the
        // same value.
        assertNotEquals(0L, ride.cloudId)
        assertTrue(points.all { it.cloudId == ride.cloudId })
        // 3 -> 4 rebuilds the product tables in the new layout
        assertNull(withContext(Dispatchers.IO) { db.inAppDao().getById("old") })
        // The old "old" product row is gone after 3 -> 4, and no offers are listed for it either.
        assertTrue(db.inAppDao().getOffersById("old").isEmpty())
        // and new rides go on from the old ones
        assertEquals(2L, koin<RideDao>().insertRide(Ride(name = "New")))
    }
}
