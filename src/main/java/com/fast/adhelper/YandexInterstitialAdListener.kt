package com.fast.adhelper

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * adClosed is held directly, not in a Ref, so nothing clears it. If the ad is shown and then
 * dismissed, it is invoked twice: first with true, then with false.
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
        // True is reported only here, when the ad is shown. Failure and dismissal report false.
        adClosed?.invoke(true)
    }

    override fun onAdDismissed() {
        printNewLine("AdRepository yandex registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
        adClosed?.invoke(false)
        repository.interstitialYandexAdHash.remove(position)
    }
}
