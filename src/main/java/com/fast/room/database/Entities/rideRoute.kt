package com.fast.room.database.Entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded location of a ride. The ride's id is kept in the column id.
 */
@Entity(tableName = "Route")
class rideRoute {
    @PrimaryKey(autoGenerate = true)
    var routeId: Long = 0

    @ColumnInfo(name = "id", defaultValue = "0")
    var rideId: Long = 0

    var cloudId: Long = 0

    @ColumnInfo(defaultValue = "0.0")
    var latitude: Double = 0.0

    @ColumnInfo(defaultValue = "0.0")
    var longitude: Double = 0.0
}
