/*
 * Declares the Room database over four entity tables and hands out its three DAOs. The companion
 * keeps one process-wide instance, built under a lock with migrations chained from version 1 up to
 * version 4.
 */
package com.fast.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.DataAccessObjects.SkuDetailsDao
import com.fast.room.database.Entities.InAppOffers
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.Entities.rideRoute
import com.fast.room.database.utils.RoomConstants
import com.fast.room.database.utils.RoomMigration

/**
 * Schema version 4. Room finds the generated speedometerDatabase_Impl in this package by name.
 */
@Database(entities = [Ride::class, rideRoute::class, SkuDetail::class, InAppOffers::class], version = 4, exportSchema = false)
abstract class speedometerDatabase : RoomDatabase() {

    abstract fun riderDao(): RideDao

    abstract fun routeDao(): RouteDao

    abstract fun inAppDao(): SkuDetailsDao

    companion object {
        @Volatile
        private var INSTANCE: speedometerDatabase? = null

        /**
         * Holds the application context the current instance was built with.
         */
        private var instanceContext: Context? = null

        /**
         * One database per application, opened on first use; older versions are brought to 4 by
         * the migrations.
         */
        fun getDatabase(context: Context): speedometerDatabase {
            val appContext = context.applicationContext
            return synchronized(this) {
                // The existing instance is reused only for the same application context. Otherwise
                // a new database is built, and both INSTANCE and instanceContext are replaced.
                INSTANCE?.takeIf { instanceContext === appContext } ?: Room.databaseBuilder(
                    appContext,
                    speedometerDatabase::class.java,
                    RoomConstants.databaseName
                )
                    .addMigrations(
                        RoomMigration.MIGRATION_1_2,
                        RoomMigration.MIGRATION_2_3,
                        RoomMigration.MIGRATION_3_4
                    )
                    .build().also { INSTANCE = it; instanceContext = appContext }
            }
        }
    }
}
