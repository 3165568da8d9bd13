/*
 * Defines the Room row kept in the Rides table: coordinates, addresses, speeds, satellite counts
 * and altitude, plus time, date, distance and duration stored as preformatted text; every field
 * has a default, so a blank ride needs no arguments.
 */
package com.fast.room.database.Entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "Rides")
data class Ride(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var name: String = "",
    var time: String = "00:00:00",
    var date: String = "00/00/00",
    var distance: String = "0.0",
    var startLatitude: Double = 0.0,
    var startLongitude: Double = 0.0,
    var startAddress: String = "----",
    var endLatitude: Double = 0.0,
    var endLongitude: Double = 0.0,
    var endAddress: String = "----",
    var currentSpeed: Float = 0.0f,
    var maxSpeed: Float = 0.0f,
    var averageSpeed: Float = 0.0f,
    var satellitesFound: Int = 0,
    var satellitesConnected: Int = 0,
    var Altitude: Long = 0,
    var duration: String = "00:00:00",
    var status: Int = 0,
    var cloudId: Long = 0,
    var rideSynced : Boolean = false,

    @Ignore
    var isCheck: Boolean = false,
    @Ignore
    var isSelected: Boolean = false,
    @Ignore
    var itemPosition: Int = 1
    )
