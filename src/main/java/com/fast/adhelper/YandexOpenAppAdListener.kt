/*
 * Listens to show events of a Yandex app-open ad for one cache slot in
 * repository.appOpenYandexAdHash. Click and impression are only logged. adClosedLocal is a
 * Ref.ObjectRef shared with the code that registered the listener, so that code sees the cleared
 * holder too. If both failure and dismissal arrive, the second finds the holder null and calls
 * nothing.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import kotlin.jvm.internal.Ref

/**
 * The cached ad at position is removed on show, failure or dismissal. adClosedLocal is invoked on
 * a failed show or on dismissal, and then cleared.
 */
internal class YandexOpenAppAdListener(
    private val position: Int,
    private val adClosedLocal: Ref.ObjectRef<((Boolean) -> Unit)?>,
    private val repository: AdsRepository,
) : AppOpenAdEventListener {
    override fun onAdClicked() {
        printNewLine("AdRepository registerYandexOpenAppAdListener onAdClicked Position:$position")
    }

    override fun onAdDismissed() {
        printNewLine("AdRepository registerYandexOpenAppAdListener onAdDismissedFullScreenContent Position:$position")
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        repository.appOpenYandexAdHash.remove(position)
    }

    override fun onAdFailedToShow(adError: AdError) {
        printNewLine("AdRepository registerYandexOpenAppAdListener onAdFailedToShowFullScreenContent Position:$position")
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        repository.appOpenYandexAdHash.remove(position)
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        printNewLine("AdRepository registerYandexOpenAppAdListener onAdImpression Position:$position")
    }

    override fun onAdShown() {
        printNewLine("AdRepository registerYandexOpenAppAdListener onAdShown Position:$position")
        // The slot is freed as soon as the ad appears, before any dismissal, so the entry is
        // already gone while the ad is still on screen.
        repository.appOpenYandexAdHash.remove(position)
    }
}
