/*
 * Pairs native and banner refresh settings; native defaults to on with 30, banner to on with 5.
 */
package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

data class RefreshDetail(
    @SerializedName("NativeRefresh")
    val nativeRefresh: DetailRefresh = DetailRefresh(true, 30),
    @SerializedName("BannerRefresh")
    val bannerRefresh: DetailRefresh = DetailRefresh(),
)
