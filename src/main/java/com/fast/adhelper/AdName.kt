/*
 * Lists named ad placements for splash, home, settings, history, exit and language screens.
 */
package com.fast.adhelper

enum class AdName {

    /**
     * Declaration order fixes each constant's ordinal, so inserting entries shifts later ordinals.
     */
    Splash_OpenApp_First,
    Splash_Interstitial_First,
    Splash_OpenAd_First_AdMob,

    Splash_Interstitial_Returning,
    Splash__OpenApp_Returning,
    Start_Stop_Interstitial_Ad,
    Splash_Native,
    LayoutChange_Interstitial,
    History_Interstitial,
    Setting_Interstitial,
    Home_Native_Banner,
    Setting_Native_Banner,
    History_Item_Native_Banner,
    History_Detail_Native_Banner,
    Exit_native,
    Language_Native,
    HomeBanner30,
    HomeBanner60,
    HomeBannerYandex,
    HomeNativeNewIdBaseline,

    /**
     * These four pair refreshing and non-refreshing home native and banner variants.
     */
    HomeNativeRefresh,
    HomeNativeNotRefresh,
    HomeBannerRefresh,
    HomeBannerNotRefresh
}
