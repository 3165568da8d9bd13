/*
 * Room schema migrations from version 1 to 4, each a Migration object whose migrate runs raw SQL
 * on the open database. Version 2 adds InApp_Detail. Version 3 adds cloudId, sync and Name, then
 * back-fills them for existing Rides and their Route rows. Version 4 replaces InApp_Detail with a
 * narrower schema and adds InAppOffers. Room runs them in sequence when they are given to the
 * database builder, and each resulting table must match its entity, or Room's schema check fails
 * after the upgrade.
 */
package com.fast.room.database.utils

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import java.nio.ByteBuffer
import java.util.UUID

object RoomMigration {

    /**
     * IF NOT EXISTS leaves an already present InApp_Detail untouched, and sku is the primary key.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE  IF NOT EXISTS InApp_Detail ("
                        + "sku TEXT NOT NULL,"
                        + "canPurchase INTEGER NOT NULL,"
                        + "originalJson TEXT NOT NULL,"
                        + "productId TEXT NOT NULL,"
                        + "title TEXT,"
                        + "description TEXT,"
                        + "isSubscription INTEGER NOT NULL,"
                        + "currency TEXT,"
                        + "priceValue REAL,"
                        + "subscriptionPeriod TEXT,"
                        + "subscriptionPeriodReadable INTEGER,"
                        + "subscriptionFreeTrialPeriodReadable INTEGER,"
                        + "subscriptionFreeTrialPeriod TEXT,"
                        + "haveTrialPeriod INTEGER NOT NULL,"
                        + "introductoryPriceValue REAL NOT NULL,"
                        + "introductoryPricePeriod TEXT,"
                        + "introductoryPricePeriod_ReadAble INTEGER NOT NULL,"
                        + "haveIntroductoryPeriod INTEGER NOT NULL,"
                        + "introductoryPriceCycle INTEGER NOT NULL,"
                        + "priceLong INTEGER NOT NULL,"
                        + "priceText TEXT,"
                        + "introductoryPriceLong INTEGER NOT NULL,"
                        + "introductoryPriceText TEXT,"
                        + "type TEXT,"
                        + "PRIMARY KEY(sku)" + ");"

            )
        }
    }

    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a default when ALTER TABLE adds a NOT NULL column, so existing rows
            // start with 0 or an empty Name until the back-fill below.
            database.execSQL("ALTER Table Rides ADD column cloudId INTEGER NOT NULL default 0")
            database.execSQL("ALTER Table Route ADD column cloudId INTEGER NOT NULL default 0")
            database.execSQL("ALTER Table Rides ADD column sync INTEGER NOT NULL default 0")
            database.execSQL("ALTER Table Rides ADD column Name Text NOT NULL default ''")


            // Result columns are read by index: 0 is id, 1 is time and 2 is date.
            database.query("Select id,time,date from Rides").use { cursor ->

            while (cursor.moveToNext()) {

                val uniqueId = UUID.randomUUID().toString()

                // Reads the first eight bytes of the random UUID string's bytes as a big-endian
                // long, giving each ride its own cloudId.
                val cloudId = ByteBuffer.wrap(uniqueId.toByteArray()).long
                val id = cursor.getLong((0))
                val time = cursor.getString((1))
                val date = cursor.getString((2))

                // Rows whose id is 0 keep the defaults cloudId 0, sync 0 and an empty Name.
                if (id!=0L){

                    // Bound arguments set Name to Trip_ followed by the date column's text and
                    // reset sync to 0.
                    database.execSQL("Update Rides set cloudId=?" +
                                ",sync=0,Name=?" +
                                " where id=?",
                        arrayOf<Any?>(cloudId, "Trip_${date}", id))


                    // Route rows whose id equals the ride's id receive the same cloudId, and each
                    // is updated by its own routeId.
                    database.query("Select routeId from Route where id=\'${id}\'").use { cursorRoute ->

                    while (cursorRoute.moveToNext()){
                        database.execSQL(
                            "Update Route set "+" cloudId=\'${cloudId}\' where routeId=\'${cursorRoute.getLong(0)}\'"
                        )
                    }
                    }
                }

            }
            }

        }
    }

    /**
     * Drops InApp_Detail rather than altering it, so stored product rows are discarded before the
     * table is rebuilt with offerTag, offerToken and a non-null type.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL("Drop Table IF EXISTS InApp_Detail")
            database.execSQL(
                "Create Table InApp_Detail (" +

                    "sku TEXT NOT NULL,"+
                    "canPurchase INTEGER NOT NULL,"+
                    "originalJson TEXT NOT NULL,"+
                    "productId TEXT NOT NULL,"+
                    "title TEXT,"+
                    "description TEXT,"+
                    "isSubscription INTEGER NOT NULL,"+
                    "offerTag TEXT NOT NULL,"+
                    "offerToken TEXT NOT NULL,"+
                    "type TEXT NOT NULL,"+
                    "haveTrialPeriod INTEGER NOT NULL,"+
                    "PRIMARY KEY(sku)"+
                    ")")

            // InAppOffers is keyed by offersId and carries a sku column naming its product, with
            // no declared foreign key.
            database.execSQL(
                "CREATE TABLE InAppOffers ("
                        +"offersId TEXT NOT NULL,"
                        +"offerToken TEXT NOT NULL,"
                        +"sku TEXT NOT NULL,"
                        +"formattedPrice TEXT NOT NULL,"
                        +"billingPeriod  TEXT NOT NULL,"
                        +"priceCurrencyCode TEXT NOT NULL,"
                        +"priceAmountMicros INTEGER NOT NULL,"
                        +"convertedBillingAmount REAL NOT NULL,"
                        +"billingCycleCount INTEGER NOT NULL,"
                        +"recurrenceMode INTEGER NOT NULL,"
                        +"readableDurationDay INTEGER NOT NULL,"
                        +"PRIMARY KEY(offersId)"

                        +")"

            )
        }
    }

}
