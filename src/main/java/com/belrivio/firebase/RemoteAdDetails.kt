package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

/**
 * time defaults to null, so an absent key reads as unset, not zero.
 */
data class RemoteAdDetails(
    @SerializedName("show")
    val show: Boolean = false,
    @SerializedName("priority")
    val priority: Int = 0,
    @SerializedName("time")
    val time: Int? = null

) {
    // The defaults in RemoteAdSettings give an ad as on/off plus a click count.
    constructor(enable: Boolean, click: Int) : this(show = enable, time = click)
}
