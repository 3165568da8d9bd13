/*
 * Holds fifteen boolean flags that all default to false, so any flag a source leaves out stays
 * off.
 */
package com.belrivio.firebase

/**
 * As a data class it gets value equality and copy, so two instances with the same flags compare
 * equal.
 */
data class RemoteAdValues(
    val splash_InterstitialAd: Boolean = false,
    val splash_NativeAd: Boolean = false,
    val setting_screen_Banner_Ad: Boolean = false,
    val setting_screen_Native_Ad: Boolean = false,
    val Main_Screen_Banner_Ad: Boolean = false,
    val Main_Screen_Native_Ad: Boolean = false,
    val History_Bottom_Native_Ad: Boolean = false,
    val Menu_Native_Ad: Boolean = false,
    val History_Bottom_Banner_Ad: Boolean = false,
    val History_Item_Native_Ad: Boolean = false,
    val History_Detail_Bottom_Native_Ad: Boolean = false,
    val History_Detail_Bottom_Banner_Ad: Boolean = false,
    val Speedometer_Start_Interstitial_AD: Boolean = false,
    val Speedometer_Stop_Interstitial_AD: Boolean = false,
    val Exit_Native: Boolean = false,
)
