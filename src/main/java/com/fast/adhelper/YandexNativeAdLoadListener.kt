/*
 * Delivers the outcome of a Yandex native ad load to the callback in the shared onYandexResponse
 * holder: the ad on success, null on failure. If adHoldOnRepository is true, requestHandler at
 * placement.position is first reset to false, and nativeYandexAdHash either stores the new ad or
 * drops the old one.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import kotlin.jvm.internal.Ref

internal class YandexNativeAdLoadListener(
    private val placement: YandexAdPlacement,
    private val adHoldOnRepository: Boolean,
    private val repository: AdsRepository,
    private val onYandexResponse: Ref.ObjectRef<((NativeAd?) -> Unit)?>
) : NativeAdLoadListener {
    override fun onAdFailedToLoad(error: AdRequestError) {
        printNewLine("Ad Repository  ${placement.name}:Native requestYandexNativeAd onAdFailedToLoad")
        if (adHoldOnRepository) {
            repository.requestHandler[placement.position] = false
            repository.nativeYandexAdHash.remove(placement.position)
        }
        onYandexResponse.element?.invoke(null)
        // Clearing the holder after the call makes the response one-shot: any later event from the
        // same loader finds null and invokes nothing.
        onYandexResponse.element = null
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        printNewLine("Ad Repository  ${placement.name}:Native requestYandexNativeAd onAdLoaded")
        if (adHoldOnRepository) {
            repository.requestHandler[placement.position] = false
            repository.nativeYandexAdHash[placement.position] = nativeAd
        }
        onYandexResponse.element?.invoke(nativeAd)
        onYandexResponse.element = null
    }
}
