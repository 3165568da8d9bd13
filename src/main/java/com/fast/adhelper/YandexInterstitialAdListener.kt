/*
 * Tracks show events of a Yandex interstitial stored at position in
 * repository.interstitialYandexAdHash, and removes that entry once the ad shows, fails to show or
 * is dismissed. adClosed is a plain nullable function, not a shared holder, so it cannot be
 * cleared, and each failure or dismissal event calls it again. Click and impression only forward
 * to the DefaultAdEvents defaults.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * adClosed is invoked once the ad is gone: false when it fails to show, true when it is dismissed.
 */
internal class YandexInterstitialAdListener(
    private val position: Int,
    private val repository: AdsRepository,
    private val adClosed: ((Boolean) -> Unit)?,
) : DefaultAdEvents {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdImpression(data: ImpressionData?) {
        super.onAdImpression(data)
    }

    override fun onAdFailedToShow(adError: AdError) {
        printNewLine("AdRepository yandex registerInterstitialAdListener onAdFailedToShowFullScreenContent Position:$position ${adError.description}")
        repository.interstitialYandexAdHash.remove(position)
        adClosed?.invoke(false)
    }

    override fun onAdShown() {
        printNewLine("AdRepository yandex registerInterstitialAdListener onAdShowedFullScreenContent Position:$position")
        repository.interstitialYandexAdHash.remove(position)
    }

    override fun onAdDismissed() {
        printNewLine("AdRepository yandex registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
        adClosed?.invoke(true)
        repository.interstitialYandexAdHash.remove(position)
    }
}
