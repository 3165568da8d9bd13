/*
 * Gson-mapped refresh flag and time, defaulting to refresh on with time 5.
 */
package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

data class DetailRefresh(
    @SerializedName("ToRefresh")
    val toRefresh: Boolean = true,
    @SerializedName("RefreshTime")
    val refreshTime: Int = 5,
)
