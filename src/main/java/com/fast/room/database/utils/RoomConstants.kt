/*
 * Holds the two database name strings and the RIDE_COMPLETED integer.
 */
package com.fast.room.database.utils

object RoomConstants {
    const val databaseName = "gps_speedometer"
    const val CloudDatabaseName = "cloudGPSSpeedometer"
    const val RIDE_COMPLETED = 2
}
