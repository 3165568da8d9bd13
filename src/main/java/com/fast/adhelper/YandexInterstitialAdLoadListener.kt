/*
 * Receives the result of one Yandex interstitial load request and reports it to the caller. On
 * both paths adRequesting receives false, followed by adLoadedError on failure or by adLoaded with
 * the ad on success. When adHoldRepository is true, the repository is updated first: the
 * position's entry in requestInterstitialHandler is dropped, and interstitialYandexAdHash either
 * loses its entry on failure or gains the new ad on success.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

internal class YandexInterstitialAdLoadListener(
    private val adUnitPlacements: YandexAdPlacement,
    private val adHoldRepository: Boolean,
    private val repository: AdsRepository,
    private val adRequesting: (Boolean) -> Unit,
    private val adLoadedError: (() -> Unit)?,
    private val adLoaded: ((InterstitialAd) -> Unit)?
) : InterstitialAdLoadListener {
    override fun onAdFailedToLoad(error: AdRequestError) {
        printNewLine("AdRepository requestInterstitialAd Yandex onAdFailedToLoad ${adUnitPlacements.heading}:Yandex")
        if (adHoldRepository) {
            printNewLine("AdRepository onAdFailedToLoad adHoldRepository called")
            repository.requestInterstitialHandler[adUnitPlacements.position] = false
            repository.requestInterstitialHandler.remove(adUnitPlacements.position)
            repository.interstitialYandexAdHash.remove(adUnitPlacements.position)
        }
        adRequesting(false)
        adLoadedError?.invoke()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        printNewLine("AdRepository requestInterstitialAd Yandex onAdLoaded ${adUnitPlacements.heading}:Yandex")
        if (adHoldRepository) {
            printNewLine("AdRepository onAdLoaded adHoldRepository called")
            repository.requestInterstitialHandler[adUnitPlacements.position] = false
            repository.requestInterstitialHandler.remove(adUnitPlacements.position)
            // The ad is cached before adRequesting and adLoaded run, so the caller's callbacks
            // already find it in the repository.
            repository.interstitialYandexAdHash[adUnitPlacements.position] = interstitialAd
        }
        adRequesting(false)
        adLoaded?.invoke(interstitialAd)
    }
}
