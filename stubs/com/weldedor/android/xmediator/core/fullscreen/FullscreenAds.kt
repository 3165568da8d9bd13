// Stand-in for the XMediator ad mediation SDK (not served here): full-screen ads of one format. A load
// succeeds at once with a blank placeholder ad, or fails when the device has no network; showing
// reports shown, then dismissed.
package com.weldedor.android.xmediator.core.fullscreen

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.weldedor.android.xmediator.core.api.FullscreenListener
import java.util.concurrent.CopyOnWriteArrayList

internal val mainHandler get() = Handler(Looper.getMainLooper())

/** Sends each event to the listeners registered for one format. */
class FullscreenEventNotifier<L : FullscreenListener> {
    private val listeners = CopyOnWriteArrayList<L>()

    fun addListener(listener: L) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: L) {
        listeners.remove(listener)
    }

    fun onLoaded(placementId: String, loadResult: LoadResult) = listeners.forEach { it.onLoaded(placementId, loadResult) }
    fun onFailedToLoad(placementId: String, loadResult: LoadResult) = listeners.forEach { it.onFailedToLoad(placementId, loadResult) }
    fun onShowed(placementId: String) = listeners.forEach { it.onShowed(placementId) }
    fun onFailedToShow(placementId: String, showError: ShowError) = listeners.forEach { it.onFailedToShow(placementId, showError) }
    fun onDismissed(placementId: String) = listeners.forEach { it.onDismissed(placementId) }
    fun onImpression(placementId: String, impressionData: ImpressionData) = listeners.forEach { it.onImpression(placementId, impressionData) }
}

/** A loaded ad of a placement. */
class LoadedAd(val placementId: String, val loadResult: LoadResult?)

/** The placeholder ads of one format (T), by placement. */
class FullscreenAds<T>(private val eventNotifier: FullscreenEventNotifier<*>, private val context: () -> Context?) {
    private val loading = mutableSetOf<String>()
    private val loaded = linkedMapOf<String, LoadedAd>()

    /** Starts a load; false when the placement is already loading or loaded. */
    fun load(placementId: String): Boolean {
        if (placementId in loading || placementId in loaded) return false
        loading += placementId
        mainHandler.post {
            loading -= placementId
            val network = context()?.getSystemService(ConnectivityManager::class.java)?.activeNetwork
            if (network == null) return@post eventNotifier.onFailedToLoad(placementId, LoadResult(isSuccessful = false))
            val ad = LoadedAd(placementId, LoadResult())
            loaded[placementId] = ad
            eventNotifier.onLoaded(placementId, ad.loadResult!!)
        }
        return true
    }

    fun loadedAd(placementId: String): LoadedAd? = loaded[placementId]

    fun isReady(placementId: String): Boolean = placementId in loaded

    fun isReady(): Boolean = loaded.isNotEmpty()

    fun show(placementId: String, activity: Activity): Either<ShowError, Unit> = show(placementId, activity, null)

    fun show(placementId: String, activity: Activity, adSpace: String?): Either<ShowError, Unit> {
        if (loaded.remove(placementId) == null) {
            return (if (placementId in loading) ShowError.Loading else ShowError.NotRequested).error()
        }
        mainHandler.post {
            eventNotifier.onShowed(placementId)
            eventNotifier.onImpression(placementId, ImpressionData())
            eventNotifier.onDismissed(placementId)
        }
        return Unit.success()
    }

    fun show(activity: Activity): Either<ShowError, Unit> = show(activity, null)

    fun show(activity: Activity, adSpace: String?): Either<ShowError, Unit> {
        val placementId = loaded.keys.firstOrNull() ?: return ShowError.NotRequested.error()
        return show(placementId, activity, adSpace)
    }
}
