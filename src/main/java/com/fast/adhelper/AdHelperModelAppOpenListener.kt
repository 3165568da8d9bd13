/*
 * Listens to app-open ad events from the mediation SDK, logs each one and tells the caller through
 * adClosed when the ad is gone. Both a failed show and a dismissal invoke adClosed with false, so
 * the caller can't tell them apart by its argument. position is used only in log text.
 */
package com.fast.adhelper

import android.util.Log
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.AppOpenAds

class AdHelperModelAppOpenListener(
    private val adClosed: ((Boolean) -> Unit)?,
    private val position: Int,
): AppOpenAds.Listener {

    override fun onLoaded(
        placementId: String,
        loadResult: LoadResult
    ) {
        Log.d("Presenter", "App Open loaded. Placement $placementId, result: $loadResult")
    }

    override fun onShowed(placementId: String) {
        Log.d("Presenter", "App Open shown: $placementId.")
    }

    /**
     * The failure counts as a close, so the caller can continue as after a dismissal.
     */
    override fun onFailedToShow(
        placementId: String,
        showError: ShowError
    ) {
        Log.d("Presenter", "App Open failed to show $placementId, ${showError.message}")
        // adClosed is optional; with null, a failure is only logged.
        adClosed?.invoke(false)
        printNewLine("AdRepository registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
    }

    /**
     * Dismissal, not onShowed, is what hands control back to the caller.
     */
    override fun onDismissed(placementId: String) {
        adClosed?.invoke(false)
    }

    override fun onImpression(
        placementId: String,
        impressionData: ImpressionData
    ) {
        Log.d("Presenter", "App Open impression for placementId: $placementId, data: $impressionData")
    }

    override fun onClicked(placementId: String) {
        Log.d("Presenter", "App Open clicked for placementId: $placementId")
    }
}
