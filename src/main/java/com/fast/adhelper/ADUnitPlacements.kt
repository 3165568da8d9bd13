/*
 * Lists every ad placement, each tied to an AdMob ad unit string resource and an AdName, with
 * layout, priority, refresh and size settings. Each entry implements ADUnitType, so callers can
 * read any placement through that interface. Entries set only what differs from the constructor
 * defaults. All properties are var and enum constants are single instances, so changing one
 * changes it for every user of that placement while the process lives.
 */
package com.fast.adhelper

import com.google.android.gms.ads.AdSize

/**
 * Defaults used by entries that omit a value: aspect ratio 2, AdChoices placement 1, FACEBOOK
 * priority, Native setting, empty heading, refresh time 3000, no AdMob size and position 0. No
 * entry here sets adUnitIDFaceBook, so it stays null for all of them.
 */
enum class ADUnitPlacements(
    override var adUnitIDAdMob: Int,
    override var adUnitIDFaceBook: Int? = null,
    override var mediaAspectRatio: Int = 2,
    override var adChoicesPlacement: Int = 1,
    override var priority: AdsPriority = AdsPriority.FACEBOOK,
    override var adSetting: FacebookAd? = FacebookAd.Native,
    override var heading: String? = "",
    override var adName: AdName,
    override var adRefreshTime:Long = 3000,

    override var adSizeAdMob: AdSize? = null,
    override var position: Int = 0
): ADUnitType {


    /**
     * Only the two banners here set adSizeAdMob. HomeBanner30 keeps the default refresh time of
     * 3000, while HomeBanner60 doubles it to 6000.
     */
    HomeBanner30(R.string.HomeBanner30, adName = AdName.HomeBanner30, adSizeAdMob= AdSize.BANNER,),
    HomeBanner60(R.string.HomeBanner60, adName = AdName.HomeBanner60, adSizeAdMob= AdSize.LARGE_BANNER,adRefreshTime = 6000),


    /**
     * The splash entries are the only ones that set a heading; the others keep the empty default.
     */
    Splash_Interstitial_Ad(
        adUnitIDAdMob = R.string.Splash_OpenAd_First_AdMob,
        heading = "Splash_OpenAd_First_AdMob",
        adName = AdName.Splash_OpenAd_First_AdMob
    ),
    Splash_Interstitial_Ad_Returning(
        R.string.Splash_Interstitial_AdMob_Returning,
        heading = "Splash_Interstitial_Returning",
        adName = AdName.Splash_Interstitial_Returning
    ),
    Splash_OpenApp_Ad(
        adUnitIDAdMob = R.string.Splash_OpenApp_AdMob,
        heading = "Splash_OpenApp_First",
        adName = AdName.Splash_OpenApp_First
    ),
    Splash_OpenApp_Ad_Returning(
        adUnitIDAdMob = R.string.Splash_OpenApp_AdMob_Returning,
        heading = "Splash__OpenApp_Returning",
        adName = AdName.Splash__OpenApp_Returning
    ),
    Start_Stop_Interstitial_Ad(
        adUnitIDAdMob = R.string.Start_Stop_Interstitial_AdMob,
        adName = AdName.Start_Stop_Interstitial_Ad
    ),
    /**
     * The three Native_Banner entries override the default Native setting.
     */
    Home_Native_Banner(
        adUnitIDAdMob = R.string.Home_Native_AdMob,
        adSetting = FacebookAd.Native_Banner,
        adName = AdName.Home_Native_Banner
    ),
    History_Item_Native_Banner(
        adUnitIDAdMob = R.string.History_Item_Native_AdMob,
        adSetting = FacebookAd.Native_Banner,
        adName = AdName.History_Item_Native_Banner
    ),
    History_Detail_Native_Banner(
        adUnitIDAdMob = R.string.History_Detail_Native_AdMob,
        adSetting = FacebookAd.Native_Banner,
        adName = AdName.History_Detail_Native_Banner
    ),
    Exit_native(
        adUnitIDAdMob = R.string.Exit_Native_AdMob,
        adName = AdName.Exit_native
    ),
    LanguageNativeAd(
        adUnitIDAdMob = R.string.Language_Native_AdMob,
        adName = AdName.Language_Native,
    ),

    /**
     * These entries give only an ad unit and a name, so every other setting comes from the
     * defaults.
     */
    HomeNativeBaseline(adUnitIDAdMob = R.string.HomeNativeBaseline, adName = AdName.HomeNativeNewIdBaseline),
    HomeNativeRefresh(adUnitIDAdMob = R.string.HomeNativeRefresh, adName = AdName.HomeNativeRefresh),
    HomeNativeNotRefresh(adUnitIDAdMob = R.string.HomeNativeNotRefresh, adName = AdName.HomeNativeNotRefresh),
    HomeBannerRefresh(adUnitIDAdMob = R.string.HomeBannerRefresh, adName = AdName.HomeBannerRefresh),
    HomeBannerNotRefresh(adUnitIDAdMob = R.string.HomeBannerNotRefresh, adName = AdName.HomeBannerNotRefresh)

}
