/*
 * Builds the shared Firebase Remote Config instance with a one-hour minimum fetch interval and
 * local defaults, and exposes the parameter keys used to read values from it.
 */
package com.belrivio.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

object RemoteConfig {
   /**
    * Value is in seconds, so a fetch within 3600 seconds of the last successful one is served from
    * the cache.
    */
   private val FETCH_TIME_INTNERVAL: Long = 3600

   val AD_SETTING: String ="SpeedometerAdConfig"
   val Subscription_SETTING: String ="speedometer_subscription"
   val app_Open_Ad: String ="App_Open_Ad"
   val remoteNotification: String ="Notification_Enable_Speedometer"
   val remoteInAppUpdate: String ="InApp_Update_Method"
   val remoteABTestingHomeAd: String ="Home_Native_Banner_Method"
   val yandexCurrentCountry: String ="YandexCurrentCountry_Release"
   val nativeBannerExperiment: String ="NativeBannerExperiment_Release"
   val subscriptionExperiment: String ="SubscriptionExperiment_Release"

   fun createRemoteConfigSetting(): FirebaseRemoteConfig {
      val remoteConfig = FirebaseRemoteConfig.getInstance()
      val configSettings = FirebaseRemoteConfigSettings.Builder()
         .setMinimumFetchIntervalInSeconds(FETCH_TIME_INTNERVAL)
         .build()
      // The returned task is not awaited, so the settings take effect only once it completes.
      remoteConfig.setConfigSettingsAsync(configSettings)

      // Gson().toJson(null) gives the JSON text null, and the last two entries hold the JSON of
      // each class's default instance, so those keys read as valid JSON before any fetch.
      val default_Map = mapOf(
         AD_SETTING to Gson().toJson(null),
         Subscription_SETTING to false,
         remoteNotification to true,
         app_Open_Ad to true,
         remoteInAppUpdate to 0,
         remoteABTestingHomeAd to 0,
         yandexCurrentCountry to false,
         nativeBannerExperiment to Gson().toJson(NativeBannerRemote()),
         subscriptionExperiment to Gson().toJson(RemoteSubscription())
      )
      remoteConfig.setDefaultsAsync(default_Map)

      return remoteConfig
   }
}
