/*
 * Holds four settings that Gson reads from JSON keys named in SerializedName.
 */
package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor and keep defaults for
 * missing keys.
 */
class RemoteSubscription(@SerializedName("show") val show: Boolean = true,
                         @SerializedName("Strategy") val strategy: Int = 2,
                         @SerializedName("ExperimentType") val experimentType: Int = 3,
                         @SerializedName("screen_show") val screenShow: Int = 3
) {

}
