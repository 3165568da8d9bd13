/*
 * Reacts to events from an xmediator app-open ad shown for one cache slot. Load, show, impression
 * and click events are only logged. A failed show or a dismissal invokes the callback currently
 * held in adClosed with false, then drops the entry for position from the repository's
 * appOpenAdHash. The callback sits in a Ref.ObjectRef, so the code that registered this listener
 * can replace or clear it after construction, and the listener reads whatever value the holder has
 * when the event arrives.
 */
package com.fast.adhelper

import android.util.Log
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.AppOpenAds
import kotlin.jvm.internal.Ref

internal class AdsRepositoryAppOpenListener(
    private val adClosed: Ref.ObjectRef<((Boolean) -> Unit)?>,
    private val position: Int,
    private val repository: AdsRepository
) : AppOpenAds.Listener {
    override fun onLoaded(placementId: String, loadResult: LoadResult) {
        Log.d("Presenter", "App Open loaded. Placement $placementId, result: $loadResult")
    }

    override fun onShowed(placementId: String) {
        Log.d("Presenter", "App Open shown: $placementId.")
    }

    override fun onFailedToShow(placementId: String, showError: ShowError) {
        Log.d(
            "Presenter",
            "App Open failed to show $placementId, ${showError.message}",
        )
        adClosed.element?.invoke(false)
        printNewLine("AdRepository registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
        repository.appOpenAdHash.remove(position)
    }

    override fun onDismissed(placementId: String) {
        adClosed.element?.invoke(false)
        repository.appOpenAdHash.remove(position)
    }

    override fun onImpression(placementId: String, impressionData: ImpressionData) {
        Log.d("Presenter", "App Open impression for placementId: $placementId, data: $impressionData")
    }

    override fun onClicked(placementId: String) {
        Log.d("Presenter", "App Open clicked for placementId: $placementId")
    }
}
