/*
 * Sets up the app process at launch and holds process-wide ad and theme state. onCreate starts
 * WorkManager, Adapty, Koin, the saved theme and Firebase. When the GPS service is not running, it
 * stores the stopped tracking state and closes any recorded ride in the database. A remote-config
 * fetch then picks the app-open ad path: if the Yandex flag is true, Yandex ads start here,
 * otherwise loadOpenAppAd creates the other manager on request. The same object observes the
 * process lifecycle to clear ads, and each activity's creation to apply edge-to-edge styling.
 */
package gps.speedometer.digihud.odometer

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager

import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.fast.adhelper.AdsRepository
import com.fast.adhelper.printNewLine
import com.fast.adhelper.utils.sharedPreferences
import com.fast.room.database.speedometerDatabase
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belrivio.firebase.RemoteConfig
import com.belrivio.firebase.services.MessagingService
import com.belrivio.firebase.utils.EventsTree
import com.yandex.mobile.ads.common.MobileAds

import gps.speedometer.digihud.odometer.AdUtils.AppOpenManager
import gps.speedometer.digihud.odometer.AdUtils.yandexAppOpenManager
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.speedometerModule
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.refreshTheme
import gps.speedometer.digihud.odometer.utils.StatusBarUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import timber.log.Timber

class App : Application(), CoroutineScope by MainScope(), LifecycleEventObserver,
    ActivityLifecycleCallbacks, Configuration.Provider {
    /**
     * Koin delegates resolve lazily on first access, so none of these may be read before startKoin
     * runs in onCreate.
     */
    private val preferences: sharedPreferences by inject()
    private val consentInformation: ConsentInformation by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()
    private val adsRepository: AdsRepository by inject()

    // Ensures the unfinished ride is marked only once
    private var databaseAccessed = false

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        printNewLine("App onConfigurationChanged ")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Reads the saved theme code, falling back to dark mode when none is stored, and passes it to
     * the refreshTheme extension; it returns the preferences for chaining.
     */
    private fun refreshTheme(): sharedPreferences {
        val selectedTheme = preferences.getStringValue(THEME_CODE, THEME_DARK_MODE)
        selectedTheme.refreshTheme()
        return preferences
    }

    override fun onCreate() {

        super.onCreate()
        // From Android P on, WebView data cannot be shared between processes, so any process other
        // than the main one gets its own data directory suffix named after the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && applicationContext.packageName != getProcessName()) {
            WebView.setDataDirectorySuffix(getProcessName())
        }

        WorkManager.initialize(
            this, Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .build()
        )
        val sdkKey = getString(R.string.adapty_sdk_key)
        Adapty.activate(applicationContext, AdaptyConfig.Builder(sdkKey).build())

        // Registered before any activity starts, so onActivityCreated runs for every activity of
        // the process.
        registerActivityLifecycleCallbacks(this)
        // Reset on each process start, so the flag lasts only for one process.
        isRatingShown = false
        startKoin {
            androidContext(this@App)
            modules(listOf(speedometerModule()))
        }
        // Must follow startKoin because it reads the injected preferences.
        refreshTheme()
        FirebaseApp.initializeApp(this)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

        Timber.plant(EventsTree(mFirebaseAnalytics))
        val speedometerDatabase = speedometerDatabase.getDatabase(applicationContext)
        // With no GPS service running, no ride can still be recording. The tracking state is set
        // to stopped, and the last saved ride id, where 0 means none, is passed to
        // updateProcessComplete on the IO dispatcher.
        if (!isServiceRunning(GpsServices::class.java)) {
            preferences.putInt("tracking", RideState.Stop.values)
            val id = preferences.getLong(Constants.RIDE_ID, 0)
            if (id != 0L) {
                launch(Dispatchers.IO) {
                    if (!databaseAccessed) {
                        databaseAccessed = true
                        speedometerDatabase.riderDao().updateProcessComplete(id = id)
                    }
                }
            }

        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && packageName != getProcessName()) {
                WebView.setDataDirectorySuffix(getProcessName())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The callback runs whether the fetch succeeds or fails, so the Yandex flag is read from
        // whatever values are active in either case.
        requestRemoteConfig {
            val isYandexAppOpenEnable =
                remoteConfig.getBoolean(RemoteConfig.yandexCurrentCountry)

            printNewLine("App $isYandexAppOpenEnable")
            if (isYandexAppOpenEnable) {
                MobileAds.initialize(this) {
                    printNewLine("Speedometer initialize yandexMobileAds")
                }
                loadYandexOpenAppAd()
            }
        }
        // Topic subscription follows the stored subscribe preference, which is false when unset.
        MessagingService.subscribeToTopic(this, preferences.getBoolean(Constants.subscribe, false))

        // Lets onStateChanged receive process-wide lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Gives WorkManager the same debug-level logging as in onCreate.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.DEBUG)
            .build()
    }

    /**
     * Synchronized on the App instance, so concurrent callers cannot both see appOpenAd as null
     * and build two managers. Does nothing when the Yandex flag is true. Otherwise request=true
     * skips the consent check and false falls back to canRequestAds(), and a new AppOpenManager is
     * built only while the field is still null.
     */
    @Synchronized
    fun loadOpenAppAd(request: Boolean) {
        val isYandexAppOpenEnable =
            remoteConfig.getBoolean(RemoteConfig.yandexCurrentCountry)
        if (!isYandexAppOpenEnable) {
            var canRequest = request
            if (!canRequest) canRequest = consentInformation.canRequestAds()
            printNewLine("App loadOpenAppAd canRequestAds:$canRequest")
            if (canRequest) {
                if (appOpenAd == null) {
                    printNewLine("App loadOpenAppAd called ${appOpenAd == null} and Request:$canRequest")

                    appOpenAd = AppOpenManager(this, preferences)
                }
            }
        }
    }

    /**
     * Creates the Yandex manager once; later calls keep the existing instance.
     */
    private fun loadYandexOpenAppAd() {
        if (appOpenAdYandex == null) {
            appOpenAdYandex = yandexAppOpenManager(this, preferences)
        }
    }

    var appOpenAd: AppOpenManager? = null
    private var appOpenAdYandex: yandexAppOpenManager? = null
    /**
     * Only ON_DESTROY acts, clearing all ads held by the repository; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                printNewLine("Speedometer App Removed from Foreground")
                adsRepository.makeAllAdNull()
            }

            else -> {}
        }
    }

    /**
     * Runs for each created activity, giving it an edge-to-edge layout with the statusbar_bg
     * drawable and the theme's colorStatusBar attribute.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.e("activityName", "onActivityCreated: " + activity.javaClass.simpleName)

        StatusBarUtils.applyEdgeToEdge(
            activity, AppCompatResources.getDrawable(activity, R.drawable.statusbar_bg),
            R.attr.colorStatusBar
        )
    }

    /**
     * Returns the fetchAndActivate task so callers can attach their own listeners as well;
     * callBack is invoked from either the success or the failure listener.
     */
    fun requestRemoteConfig(callBack: () -> Unit): Task<Boolean> {
        val remoteFetched = remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                printNewLine("success__")
                callBack()
            }.addOnFailureListener {
                it.printStackTrace()
                callBack()
            }
        return remoteFetched
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {}


    /**
     * Process-wide flags held in static state, so they survive activity recreation but return to
     * these initial values when the process restarts.
     */
    companion object {
        var showBottomOnce = false
        var isStartStop = false
        var isRatingShown = false
        var startStopCounter = 0
        const val THEME_PREF = "theme_pref"
        const val THEME_CODE = "theme_code"
        const val THEME_DARK_MODE = "dark_mode"
        const val THEME_LIGHT_MODE = "light_mode"
        const val THEME_SYSTEM_DEFAULT = "system_DEFAULT"
        var isSplash: Boolean = false
        var reload = true
        var isSubscriptionScreenLoaded = false
    }

}
