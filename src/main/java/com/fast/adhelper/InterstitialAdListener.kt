/*
 * Handles show events of an xmediator interstitial cached at position in
 * repository.interstitialAdHash. The entry is removed as soon as the ad shows, fails to show or is
 * dismissed, so the map no longer holds an ad that has been displayed. Because interstitialAdHash
 * is accessed with ?., these removals are skipped when the repository holds no map. A successful
 * show does not touch adClosedLocal; only the later dismissal reports back.
 */
package com.fast.adhelper

import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.InterstitialAds
import kotlin.jvm.internal.Ref

internal class InterstitialAdListener(
    private val position: Int,
    private val repository: AdsRepository,
    private val adClosedLocal: Ref.ObjectRef<((Boolean) -> Unit)?>

) : InterstitialAds.Listener {
    override fun onFailedToShow(placementId: String, showError: ShowError) {
        printNewLine("AdRepository registerInterstitialAdListener onAdFailedToShowFullScreenContent Position:$position ${showError.message}")
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        repository.interstitialAdHash?.remove(position)
    }

    override fun onShowed(placementId: String) {
        printNewLine("AdRepository registerInterstitialAdListener onAdShowedFullScreenContent Position:$position")
        repository.interstitialAdHash?.remove(position)
    }

    override fun onDismissed(placementId: String) {
        printNewLine("AdRepository registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
        // Dismissal and failure to show report back. The holder is then cleared, so a repeated dismiss invokes
        // nothing.
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        repository.interstitialAdHash?.remove(position)
    }
}
