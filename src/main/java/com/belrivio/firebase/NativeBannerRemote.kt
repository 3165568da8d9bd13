/*
 * Gson-mapped placement settings: three integer options and nested refresh settings, each with a
 * default.
 */
package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

data class NativeBannerRemote(
    @SerializedName("Strategy")
    val strategy: Int = 0,

    @SerializedName("Ad_Sequence")
    val adSequence: Int = 0,

    @SerializedName("Poisition")
    val position: Int = 0,

    @SerializedName("Refresh")
    val refresh: RefreshDetail = RefreshDetail()
)
