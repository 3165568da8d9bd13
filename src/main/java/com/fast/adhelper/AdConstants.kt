/*
 * Integer codes per placement; both splash ads share the value 1.
 */
package com.fast.adhelper

object AdConstants {

    // Splash
    const val SplashOpenAppAd = 1
    const val SplashInterstitialAd = 1


    // Stop
    const val StopInterstitialAd = 2

    const val LanguageNative = 3
    const val ExitNative = 10


}
