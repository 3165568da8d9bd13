// Stand-in for the XMediator ad mediation SDK (not served here): its entry point and the interstitial
// and banner APIs. Start succeeds; full-screen loads succeed at once with blank placeholder ads, or
// fail when the device has no network; banners show a plain "Ad" label; showing a full-screen ad
// reports shown, then dismissed.
package com.weldedor.android.xmediator.core.api

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.drabenex.xmediator.core.api.AppOpen
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.Interstitial
import com.drabenex.xmediator.core.api.XMediatorSdk
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier
import com.weldedor.android.xmediator.core.fullscreen.mainHandler

/** Events of a full-screen ad; every one has an empty default. */
interface FullscreenListener {
    fun onLoaded(placementId: String, loadResult: LoadResult) {}
    fun onFailedToLoad(placementId: String, loadResult: LoadResult) {}
    fun onShowed(placementId: String) {}
    fun onFailedToShow(placementId: String, showError: ShowError) {}
    fun onDismissed(placementId: String) {}
    fun onImpression(placementId: String, impressionData: ImpressionData) {}
    fun onClicked(placementId: String) {}
}

object XMediatorAds {
    private var context: Context? = null

    // The app reads these both as properties and through get...() calls.
    @get:JvmName("appOpenAds")
    val appOpen: AppOpenAds = FullscreenEventNotifier<AppOpenAds.Listener>().let { AppOpenAds(it, FullscreenAds<AppOpen>(it) { context }) }

    @get:JvmName("interstitialAds")
    val interstitial: InterstitialAds = FullscreenEventNotifier<InterstitialAds.Listener>().let { InterstitialAds(it, FullscreenAds(it) { context }) }

    @get:JvmName("bannerAds")
    val banner: BannerAds = BannerAds { context }

    fun getAppOpen(): AppOpenAds = appOpen
    fun getInterstitial(): InterstitialAds = interstitial
    fun getBanner(): BannerAds = banner

    fun startWith(activity: Activity, appKey: String, initSettings: InitSettings, onInitialized: () -> Unit) {
        context = activity.applicationContext
        XMediatorSdk.consentInformation = initSettings.consentInformation
        mainHandler.post { onInitialized() }
    }
}

class InterstitialAds(
    private val eventNotifier: FullscreenEventNotifier<Listener>,
    private val interstitialAds: FullscreenAds<Interstitial>,
) {
    fun load(placementId: String) {
        interstitialAds.load(placementId)
    }

    fun isReady(placementId: String): Boolean = interstitialAds.isReady(placementId)

    fun show(placementId: String, activity: Activity, adSpace: String) {
        val result = interstitialAds.show(placementId, activity, adSpace)
        if (result is Either.Error) eventNotifier.onFailedToShow(placementId, result.error)
    }

    fun show(activity: Activity) {
        val result = interstitialAds.show(activity)
        if (result is Either.Error) eventNotifier.onFailedToShow("", result.error)
    }

    fun addListener(listener: Listener) = eventNotifier.addListener(listener)

    fun removeListener(listener: Listener) = eventNotifier.removeListener(listener)

    interface Listener : FullscreenListener
}

/** Banners by placement; a loaded banner's view is a plain "Ad" label. */
class BannerAds(private val context: () -> Context?) {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<Listener>()
    private val views = mutableMapOf<String, View>()

    fun create(placementId: String, size: Banner.Size) {
        load(placementId)
    }

    fun load(placementId: String) {
        mainHandler.post {
            val ctx = context() ?: return@post
            views.getOrPut(placementId) { TextView(ctx).apply { text = "Ad"; gravity = Gravity.CENTER } }
            listeners.forEach { it.onLoaded(placementId, LoadResult()) }
        }
    }

    fun isReady(placementId: String): Boolean = placementId in views

    fun setAdSpace(placementId: String, adSpace: String) {}

    fun getView(placementId: String): View? = views[placementId]

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    interface Listener {
        fun onLoaded(placementId: String, loadResult: LoadResult) {}
        fun onImpression(placementId: String, impressionData: ImpressionData) {}
        fun onClicked(placementId: String) {}
    }
}
