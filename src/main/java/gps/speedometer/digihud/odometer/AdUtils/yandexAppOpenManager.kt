/*
 * Shows a Yandex app-open ad when the app process comes back to the foreground, and keeps one
 * loaded ad ready for the next time. The constructor registers the object as a process lifecycle
 * observer and as activity lifecycle callbacks: onStart reacts to foreground returns, and the
 * activity callbacks track which activity is current. onStart checks the network, the subscription
 * flag, the splash flag and remote config before calling showIfAvailable. showIfAvailable either
 * shows the cached ad on the current activity or falls back to fetchAd. The ad event callbacks
 * drop the used ad and start the next load, while the companion flag isShowingAd is shared by
 * every instance.
 */
package gps.speedometer.digihud.odometer.AdUtils

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.fast.adhelper.AdLoad
import com.fast.adhelper.printNewLine
import com.fast.adhelper.showAdLoadingMessage
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.gms.ads.AdActivity
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belrivio.firebase.RemoteConfig

import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isInternetAvailable

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class yandexAppOpenManager(private val app: App, private val instance: sharedPreferences) :
    DefaultActivityCallbacks, DefaultLifecycleObserver, DefaultAdEvents {
    /**
     * Holds the loaded ad until it is dismissed; null means no ad is cached.
     */
    private var appOpenAd: AppOpenAd? = null;
    /**
     * Epoch milliseconds of the last successful load, read only together with a non-null
     * appOpenAd.
     */
    private var loadTime: Long = 0
    private var currentActivity: Activity? = null
    /**
     * True from the loadAd call until a load callback arrives, so a second request is not started
     * while one is pending.
     */
    private var adAlreadyRequested = false
    /**
     * Counts load requests started by this instance, including ones that later fail.
     */
    var requestCount = 0
    private val classHeading by lazy { "yandexAppOpenManager" }
    private val openAppLoader by lazy {
        AppOpenAdLoader(app)
    }

    /**
     * Resets the shared flag so a new instance does not inherit a stale showing state.
     */
    init {
        isShowingAd = false
        printNewLine("$classHeading init called.")
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        printNewLine("$classHeading AppOpenAd OnStart App $isShowingAd")
        if (requestCount == 3) return
        // Waits 500 ms off the main thread, then runs the checks and the show on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            launch(Dispatchers.Main) {
                if (!app.isInternetAvailable())
                    return@launch
                if (instance.getBoolean(Constants.subscribe, false))
                    return@launch
                if (isShowingAd)
                    return@launch
                if (App.isSplash)
                    return@launch
                // If reading remote config throws, the ad is still shown; if it returns false,
                // nothing is shown or fetched.
                runCatching {
                    FirebaseRemoteConfig.getInstance().getBoolean(RemoteConfig.app_Open_Ad)
                }.onSuccess {
                    if (it) {
                        showIfAvailable()
                    }
                }.onFailure {
                    it.printStackTrace()
                    showIfAvailable()
                }
            }
        }
    }

    internal fun showIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {

            // No ad is shown while there is no foreground activity, or while that activity is an
            // ad screen from either SDK, so ads never stack; this branch also does no fetch.
            if (currentActivity == null || currentActivity is AdActivity
                || currentActivity is com.yandex.mobile.ads.common.AdActivity
            ) {
                printNewLine("$classHeading showIfAvailable called isAdBlock")
                return
            }
            appOpenAd?.setAdEventListener(this)

            // The splash screen never gets the ad, and the cached ad stays for a later start.
            if (currentActivity != null && currentActivity !is SplashNavigation) {
                printNewLine("$classHeading openAd ${AdLoad.isLoad}")
                adAlreadyRequested = false
                printNewLine("$classHeading openAd ${AdLoad.isLoad}")
                currentActivity?.let {
                    appOpenAd?.show(it)
                }
            }
        } else {
            // Also reached while an ad is showing; fetchAd then returns at once because the shown
            // ad still counts as available.
            fetchAd()
        }
    }

    private fun fetchAd() {
        if (isAdAvailable()) {
            return
        }
        if (adAlreadyRequested) {
            printNewLine("$classHeading fetchAd not called Ad Already exist.")
            return
        }

        // Starting from 0, the first two calls load and every later call returns here, so a failed
        // load still uses up one of the two.
        if (requestCount >= 2) {
            printNewLine("$classHeading fetchAd reached its limit per session Count:$requestCount")
            return
        }
        printNewLine("$classHeading fetchAd not reached its limit per session Count:$requestCount")

        val adLoaderListener = object : AppOpenAdLoadListener {
            override fun onAdFailedToLoad(error: AdRequestError) {

                printNewLine("$classHeading AppOpenAd onAdFailedToLoad called");
                adAlreadyRequested = false
            }

            override fun onAdLoaded(openAd: AppOpenAd) {

                printNewLine("$classHeading AppOpenAd onAdLoaded called");
                adAlreadyRequested = false
                appOpenAd = openAd
                loadTime = Date().time;
            }
        }
        // Setting these before loadAd means a callback that arrives right away sees the request
        // marked as pending. Each call replaces the listener on the single shared loader.
        adAlreadyRequested = true
        ++requestCount
        openAppLoader.setAdLoadListener(adLoaderListener)
        val configuration =
            AdRequestConfiguration.Builder(app.getString(com.fast.adhelper.R.string.yandex_open_app))
                .build()
        openAppLoader.loadAd(configuration)
        showAdLoadingMessage(app, "AppOpenAd", "yandex AD")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        super.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        super.onActivityResumed(activity)
    }

    /**
     * Clears the reference even when a different activity is current; the next start or resume
     * sets it again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        super.onActivityDestroyed(activity)
    }

    /**
     * Example: with numHours 4 the limit is 14,400,000 ms, so an ad loaded five hours ago fails
     * this check and is treated as absent.
     */
    private fun wasLoadedLessThenNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return (dateDifference < numMilliSecondsPerHour * numHours)
    }

    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadedLessThenNHoursAgo(4)
    }

    /**
     * The used ad is dropped and a replacement is fetched right away, subject to the request
     * limit.
     */
    override fun onAdDismissed() {
        printNewLine("openAd onAdDismissedFullScreenContent $isShowingAd")
        appOpenAd = null
        isShowingAd = false
        adAlreadyRequested = false
        printNewLine("openAd onAdDismissedFullScreenContent After ${false}")

        fetchAd()
        super.onAdDismissed()
    }

    override fun onAdShown() {
        adAlreadyRequested = false
        printNewLine("openAd onAdShowedFullScreenContent   $isShowingAd")
        isShowingAd = true
        printNewLine("openAd onAdShowedFullScreenContent  After ${true}")

        super.onAdShown()
    }

    companion object {
        var isShowingAd = false
    }
}
