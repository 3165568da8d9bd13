/*
 * Shows an app-open ad from the mediation SDK when the app process returns to the foreground, and
 * keeps one loaded ahead of time. In init it registers as both a process lifecycle observer and an
 * activity lifecycle callback: the activity callbacks track the activity that will host the ad,
 * and the process onStart runs a chain of checks before calling showIfAvailable. showIfAvailable
 * either shows a ready placement or falls back to fetchAd, which loads the placement when no fresh
 * ad exists and the request gates allow it. The flow shares loadTime for freshness, isShowingAd,
 * adAlreadyRequested and two flags that add each listener only once.
 */
package gps.speedometer.digihud.odometer.AdUtils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.fast.adhelper.R
import com.fast.adhelper.printNewLine
import com.fast.adhelper.showAdLoadingMessage
import com.fast.adhelper.utils.sharedPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belrivio.firebase.RemoteConfig
import com.weldedor.android.xmediator.core.api.AppOpenAds
import com.weldedor.android.xmediator.core.api.XMediatorAds

import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isInternetAvailable

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenManager(private val application: App, private val instance: sharedPreferences) :
        Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Kept in the companion, so its value is shared by every instance; it is set true just before
     * show and in onShowed, and cleared on dismissal or show failure, so onStart and
     * showIfAvailable skip while an ad is on screen.
     */
    companion object { var isShowingAd: Boolean = false }

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    /**
     * Set by onActivityStarted and onActivityResumed and cleared by onActivityDestroyed; the show
     * path needs it as the ad host and the load path needs it to read the placement string.
     */
    private var currentActivity: Activity? = null

    /**
     * Zero means no unshown ad is loaded. The age check then far exceeds four hours, so
     * isAdAvailable() stays false until the next onLoaded.
     */
    private var loadTime: Long = 0

    /**
     * When true, fetchAd returns without loading; each load and show listener callback that
     * touches it sets it back to false.
     */
    private var adAlreadyRequested = false

    /**
     * Together with loadListenerAdded, this makes sure the show listener and the load listener are
     * each added to the app-open object only on the first pass.
     */
    private var showListenerAdded = false

    private var loadListenerAdded = false

    /**
     * Gates requests: onStart does nothing when it is exactly 3, and fetchAd loads only below 2,
     * so at 0 or 1 a load proceeds and at 2 it is refused.
     */
    var requestCount = 0

    /**
     * isShowingAd is reset here because the companion value outlives any single instance;
     * registering here means events arrive as soon as the manager is built.
     */
    init {
        isShowingAd = false
        printNewLine("Init App $requestCount")
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * The requestCount and remote-config checks return before anything is scheduled; super.onStart
     * runs right away, not after the delayed checks below.
     */
    override fun onStart(owner: LifecycleOwner) {
        if(requestCount == 3) return
        if(FirebaseRemoteConfig.getInstance().getBoolean(RemoteConfig.yandexCurrentCountry)) return
        printNewLine("AppOpenAd OnStart App $isShowingAd")
        // The remaining checks run after a 500 ms wait and on the main thread, so they read
        // currentActivity, isShowingAd and App.isSplash as they stand at that moment, not as they
        // were at onStart.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            launch(Dispatchers.Main) {
                if (application.isInternetAvailable().not()) return@launch
                if (instance.getBoolean(Constants.subscribe, false)) return@launch

                // The show path continues only when an activity is tracked to host the ad.
                // Without one the attempt ends here.
                if (currentActivity != null) {
                    printNewLine("AppOpenManager is not pause due to ads")
                } else {
                    printNewLine("AppOpenManager is pause due to ads")
                    return@launch
                }

                if (isShowingAd) return@launch
                if (App.isSplash) return@launch

                // If reading the app_Open_Ad flag throws, the ad is still tried; only a successful
                // read of false blocks it.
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

        super.onStart(owner)
    }
    /** Shows the ad if one isn't already showing. */
    private fun showIfAvailable() {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, under the 14,400,000 ms limit, so
        // the show path runs. Otherwise, or while an ad is on screen, it tries to preload instead.
        // With no tracked activity nothing happens.
        if (!isShowingAd && isAdAvailable()) {
            currentActivity?.let {
                val appOpen = XMediatorAds.getAppOpen()
                if (appOpen.isReady(it.getString(R.string.loomit_app_open))) {
                    val listener = object : AppOpenAds.Listener {
                        override fun onLoaded(placementId: String, loadResult: LoadResult) {
                            Log.d(
                                    "Presenter",
                                    "App Open loaded. Placement $placementId, result: $loadResult",
                            )
                        }

                        override fun onFailedToShow(placementId: String, showError: ShowError) {
                            Log.d(
                                    "Presenter",
                                    "App Open failed to show $placementId, ${showError.message}",
                            )
                            // A failed show is handled like a dismissal: the flags reset and a new
                            // load starts.
                            isShowingAd = false
                            adAlreadyRequested = false
                            printNewLine("openAd onAdDismissedFullScreenContent After $isShowingAd")
                            fetchAd()

                        }

                        override fun onImpression(placementId: String, impressionData: ImpressionData) {
                            Log.d(
                                    "Presenter",
                                    "App Open impression for placementId: $placementId, data: $impressionData",
                            )
                        }

                        override fun onClicked(placementId: String) {
                            Log.d("Presenter", "App Open clicked for placementId: $placementId")
                        }

                        override fun onShowed(placementId: String) {
                            Log.d("Presenter", "App Open shown: $placementId.")
                            adAlreadyRequested = false
                            // Zeroing loadTime marks the loaded ad as used, so isAdAvailable turns
                            // false and the next fetchAd call can load a fresh one.
                            loadTime = 0
                            printNewLine("openAd onAdShowedFullScreenContent   $isShowingAd")
                            isShowingAd = true
                            printNewLine("openAd onAdShowedFullScreenContent  After $isShowingAd")
                        }

                        override fun onDismissed(placementId: String) {
                            // Clearing the flag lets the next foreground show again, and fetchAd
                            // preloads the ad for it.
                            isShowingAd = false
                            adAlreadyRequested = false
                            printNewLine("openAd onAdDismissedFullScreenContent After $isShowingAd")
                            fetchAd()
                        }
                    }
                    // The listener is registered once and reused for later shows.
                    if (!showListenerAdded) {
                        XMediatorAds.getAppOpen().addListener(listener)
                        showListenerAdded = true
                    }

                    // Set before show, so a second onStart that arrives before onShowed finds
                    // isShowingAd true and stops.
                    isShowingAd = true
                    currentActivity?.let { activity ->
                        XMediatorAds.getAppOpen().show(
                                activity.getString(R.string.loomit_app_open),
                                activity,
                                "app-open-ad-space",
                        )
                    }
                } else {
                    Log.e("DemoView", "Error showing app open, not ready")
                    // When the SDK reports the placement not ready, the manager falls back to
                    // loading it.
                    fetchAd()
                }
            }
        } else fetchAd()
    }

    /** Request an ad. */
    private fun fetchAd() {
        // The gates run in order: a fresh ad is already loaded, a request is already pending, then
        // the session limit. A load starts only when all three pass.
        if (isAdAvailable()) {
            return
        } else if (adAlreadyRequested) {
            printNewLine("AppOpenManager fetchAd not called Ad Already exist.")
            return
        } else if (requestCount < 2) {
            printNewLine("AppOpenManager fetchAd not reached its limit per session Count:" + requestCount)
        } else {
            printNewLine("AppOpenManager fetchAd reached its limit per session Count:" + requestCount)
            return
        }

        // Without a tracked activity the placement string can't be read, so no load happens,
        // though the loading message below is still shown.
        if (currentActivity != null) {
            val appOpen = XMediatorAds.getAppOpen()
            val placement = currentActivity!!.resources.getString(R.string.loomit_app_open)
            appOpen.load(placement)

            // Its onLoaded stamps loadTime with the current time, which opens the four-hour window
            // that isAdAvailable checks; this listener and the show listener are both added to the
            // same app-open object.
            if (!loadListenerAdded) XMediatorAds.getAppOpen().addListener(object : AppOpenAds.Listener {
                override fun onLoaded(placementId: String, loadResult: LoadResult) {
                    printNewLine("AppOpenManager AppOpenAd onAdLoaded called")
                    adAlreadyRequested = false
                    loadTime = Date().time
                }

                override fun onFailedToShow(
                    placementId: String,
                    showError: ShowError,
                ) {
                    adAlreadyRequested = false
                }

                override fun onImpression(
                    placementId: String,
                    impressionData: ImpressionData,
                ) {
                }

                override fun onClicked(placementId: String) {
                }

                override fun onShowed(placementId: String) {
                }

                override fun onDismissed(placementId: String) {
                }
            },
            )
            loadListenerAdded = true
        }

        showAdLoadingMessage(application, "AppOpenAd", "Ad Mob")

    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        printNewLine("AppOpenAd current activity " + activity.packageManager.getActivityInfo(activity.componentName, 0).name)
        // Both started and resumed overwrite the reference, so the most recently started or
        // resumed activity hosts the next ad.
        currentActivity = activity

    }

    override fun onActivityResumed(activity: Activity) {
        printNewLine("AppOpenAd current Resumed activity " + activity.packageManager.getActivityInfo(activity.componentName, 0).name)
        currentActivity = activity

    }

    override fun onActivityPaused(activity: Activity) {
        printNewLine("AppOpenAd current Paused activity " + activity.packageManager.getActivityInfo(activity.componentName, 0).name)

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, whichever one is tracked; the next
        // onActivityStarted or onActivityResumed sets it again.
        this.currentActivity = null
    }

    /** Utility method to check if ad was loaded less than n hours ago. */
    private fun wasLoadedLessThenNHoursAgo(numHours: Long): Boolean {
        // The age in milliseconds is compared with hours × 3,600,000; for 4 hours the limit is
        // 14,400,000 ms.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < (numMilliSecondsPerHour * numHours)
    }

    /** An ad counts as available if it was loaded within the last four hours. */
    private fun isAdAvailable(): Boolean {
        return wasLoadedLessThenNHoursAgo(4)
    }

}
