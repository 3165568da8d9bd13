/*
 * Holds ad settings per placement, read by Gson from a JSON object, with one RemoteAdDetails for
 * each key named in @SerializedName. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor. Gson therefore starts from these defaults and overwrites only the keys
 * present in the JSON, and a missing key keeps its default entry.
 */
package com.belrivio.firebase

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, not the property names. Renaming a property such as
 * splash_Interstitial1 leaves parsing unchanged, but editing a key string breaks the match. Four
 * placements start disabled: History_Interstitial, Setting_Interstitial,
 * Layout_Change_Interstitial and Setting_Native. Start_Interstitial is the only default with click
 * = 1.
 */
data class RemoteAdSettings(
    @SerializedName("Splash_Native")
    val Splash_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Splash_Interstitial")
    val splash_Interstitial1: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Home_Native")
    val home_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Exit_Native")
    val exit_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("Start_Interstitial")
    val start_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 1,
    ),
    @SerializedName("Stop_Interstitial")
    val stop_Interstitial: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("History_Interstitial")
    val history_Interstitial: RemoteAdDetails = RemoteAdDetails(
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
    val history_Item_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("History_Detail_Native")
    val history_Detail_Native: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
    @SerializedName("LanguageNative")
    val languageNative: RemoteAdDetails = RemoteAdDetails(
        enable = true,
        click = 0,
    ),
)
