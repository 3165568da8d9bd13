package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

data class RemoteAdSettings(
    @SerializedName("Splash_Native")
    val Splash_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Splash_Interstitial")
    val Splash_Interstitial1: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Home_Native")
    val Home_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Exit_Native")
    val Exit_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Start_Interstitial")
    val Start_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 1,
    ),
    @SerializedName("Stop_Interstitial")
    val Stop_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("History_Interstitial")
    val History_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = false,
        click = 0,
    ),
    @SerializedName("Setting_Interstitial")
    val Setting_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = false,
        click = 0,
    ),
    @SerializedName("Layout_Change_Interstitial")
    val Layout_Change_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = false,
        click = 0,
    ),
    @SerializedName("Setting_Native")
    val Setting_Native: RemoteAdDetails = RemoteAdDetails(
        enable = false,
        click = 0,
    ),
    @SerializedName("History_Native")
    val History_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("History_Item_Native")
    val History_Item_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("History_Detail_Native")
    val History_Detail_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("LanguageNative")
    val LanguageNative: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
)
