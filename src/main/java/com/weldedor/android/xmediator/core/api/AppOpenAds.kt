/*
 * Exposes the app open ad API by wrapping a FullscreenAds<AppOpen> store with logging and failure
 * notification. Readiness checks delegate directly to the store and log its answer. Each show
 * overload logs the request and delegates to the store. On an Either.Error it logs the error at a
 * level chosen by its kind and reports it through the FullscreenEventNotifier. Listeners are
 * registered on that same notifier, so they receive both show failures and the load callbacks that
 * load re-sends. Under a global toggle, load can replay the stored result of an ad that is already
 * loaded.
 */
package com.weldedor.android.xmediator.core.api

import android.app.Activity
import com.drabenex.xmediator.core.api.AppOpen
import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.fullscreen.FullscreenAds
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier

// Logging category for the app open API.
private val Category.Companion.appOpenAds: Category
    get() = XMediator sub "AppOpenAds"

/**
 * AppOpen ad API object used to initiate AppOpen ads.
 *
 */
class AppOpenAds(
    val eventNotifier: FullscreenEventNotifier<Listener>,
    val appOpenAds: FullscreenAds<AppOpen>,
) {

    /**
     * Logs the store's readiness answer for this placement and returns it unchanged.
     */
    fun isReady(placementId: String): Boolean =
        appOpenAds.isReady(placementId).also {
            XMediatorLogger.info(Category.appOpenAds) { describeReadyForPlacement(placementId, it) }
        }

    /**
     * This variant without a placement asks whether any app open ad is ready.
     */
    fun isReady(): Boolean =
        appOpenAds.isReady().also {
            XMediatorLogger.info(Category.appOpenAds) { describeAnyReady(it) }
        }

    /**
     * An error result is logged and then passed to the notifier's onFailedToShow with this
     * placement id.
     */
    fun show(placementId: String, activity: Activity) {
        XMediatorLogger.info(Category.appOpenAds) { describeShowForPlacement(placementId) }
        when (val result = appOpenAds.show(placementId, activity)) {
            is Either.Error -> {
                logShowError(placementId, result.error)
                eventNotifier.onFailedToShow(placementId, result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    /**
     * Follows the same flow as the placement-only show, with adSpace forwarded to the store and
     * written into the request log.
     */
    fun show(placementId: String, activity: Activity, adSpace: String) {
        XMediatorLogger.info(Category.appOpenAds) { describeShowWithAdSpace(placementId, adSpace) }
        when (val result = appOpenAds.show(placementId, activity, adSpace)) {
            is Either.Error -> {
                logShowError(placementId, result.error)
                eventNotifier.onFailedToShow(placementId, result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    /**
     * The store picks any ready ad, so there is no placement to report and failures are logged and
     * notified with an empty placement id.
     */
    fun show(activity: Activity) {
        XMediatorLogger.info(Category.appOpenAds) { describeShowAny() }
        when (val result = appOpenAds.show(activity)) {
            is Either.Error -> {
                logShowError("", result.error)
                eventNotifier.onFailedToShow("", result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    fun show(activity: Activity, adSpace: String) {
        XMediatorLogger.info(Category.appOpenAds) { describeShowAnyWithAdSpace(adSpace) }
        when (val result = appOpenAds.show(activity, adSpace)) {
            is Either.Error -> {
                logShowError("", result.error)
                eventNotifier.onFailedToShow("", result.error)
                result.error.error()
            }
            is Either.Success -> result.value.success()
        }
    }

    /**
     * Adds the listener to the notifier that carries both show failures and load replays;
     * removeListener undoes this.
     */
    fun addListener(listener: Listener) {
        XMediatorLogger.debug(Category.appOpenAds) { describeAddListener() }
        eventNotifier.addListener(listener)
    }

    fun removeListener(listener: Listener) {
        XMediatorLogger.debug(Category.appOpenAds) { describeRemoveListener() }
        eventNotifier.removeListener(listener)
    }

    /**
     * Starts a load through the store, whose Boolean answer decides whether a cached result is
     * replayed.
     */
    fun load(placementId: String) {
        XMediatorLogger.info(Category.appOpenAds) { describeLoad(placementId) }
        val loadedAd = appOpenAds.load(placementId)
        // Returns when load answers true or when the resend toggle is off, so only a false answer
        // with the toggle enabled reaches the branch that re-sends onLoaded.
        if (loadedAd || !XMediatorToggles.isResendLoadCallbackEnabled)
            return
        else {
            // Nothing is sent when the placement has no loaded ad or no load result.
            appOpenAds.loadedAd(placementId)?.loadResult?.let {
                // notify the client that this ad was loaded
                eventNotifier.onLoaded(placementId, it)
            }
        }
    }

    /**
     * NotRequested and every other error except Loading log as warnings, while Loading logs only
     * at info level.
     */
    private fun logShowError(placementId: String, error: ShowError) {
        when (error) {
            ShowError.NotRequested ->
                XMediatorLogger.warning(Category.appOpenAds) { describeShowErrorMessage(placementId, error) }
            ShowError.Loading ->
                XMediatorLogger.info(Category.appOpenAds) { describeShowFailure(placementId, error) }
            else ->
                XMediatorLogger.warning(Category.appOpenAds) { describeShowErrorForPlacement(placementId, error) }
        }
    }

    /**
     * Builds the message strings passed inside the logger lambdas; the three show-error builders
     * produce identical text.
     */
    internal companion object {
        private fun describeReadyForPlacement(placementId: String, isReady: Boolean) =
            "Is app open ready for placementId $placementId: $isReady"
        private fun describeAnyReady(isReady: Boolean) = "Is any app open ready: $isReady"
        private fun describeShowForPlacement(placementId: String) =
            "Show app open for placementId $placementId"
        private fun describeShowWithAdSpace(placementId: String, adSpace: String) =
            "Show app open for placementId $placementId with adSpace: $adSpace"
        private fun describeShowAny() = "Show any app open"
        private fun describeShowAnyWithAdSpace(adSpace: String) =
            "Show any app open with adSpace: $adSpace"
        private fun describeAddListener() = "Called #addListener"
        private fun describeRemoveListener() = "Called #removeListener"
        private fun describeShowErrorForPlacement(placementId: String, showError: ShowError) =
            "Show error for placementId $placementId: $showError"
        private fun describeShowErrorMessage(placementId: String, showError: ShowError) =
            "Show error for placementId $placementId: $showError"
        private fun describeShowFailure(placementId: String, showError: ShowError) =
            "Show error for placementId $placementId: $showError"
        private fun describeLoad(placementId: String) = "Load ad with placementId $placementId"
    }

    /**
     * Interface that should be implemented by the listener for every instance of a AppOpen ad.
     */
    interface Listener : FullscreenListener
}
