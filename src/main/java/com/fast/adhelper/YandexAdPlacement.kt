/*
 * Lists the Yandex ad placements, each with a string-resource unit id and a heading label. Every
 * entry keeps the defaults: position 0 and a null bannerAdSize.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.banner.BannerAdSize

/**
 * The properties are vars on enum singletons. A change made through one reference is seen by every
 * user of that entry for the rest of the process.
 */
enum class YandexAdPlacement(
    override var unitId: Int,
    override var position: Int = 0,
    override var heading: String = "",
    override var bannerAdSize: BannerAdSize? = null
) : YandexAdType {
    SplashInterstitial(
        unitId = R.string.yandex_splash_interstitial,
        heading = "Splash_Interstitial_First"
    ),
    StartStopInterstitial(
        unitId = R.string.yandex_start_stop_interstitial,
        heading = "Start_Stop_Interstitial_Ad"
    ),

    HomeBanner(
        unitId = R.string.yandex_home_banner,
        heading = "HomeBannerYandex"
    ),
    HistoryBanner(
        unitId = R.string.yandex_history_item_banner,
        heading = "History_Item_Native_Banner"
    ),
    HistoryDetailBanner(
        unitId = R.string.yandex_history_detail_banner,
        heading = "History_Detail_Native_Banner"
    ),
    ExitBanner(
        unitId = R.string.yandex_exit_native_banner,
        heading = "Exit_native"
    ),
    LanguageBanner(
        unitId = R.string.yandex_language_native_banner,
        heading = "Language_Native"
    ),


}
