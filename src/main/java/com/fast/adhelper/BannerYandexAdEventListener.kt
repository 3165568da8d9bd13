/*
 * Listens to a Yandex banner's load events and hands the outcome to a callback kept in a shared
 * holder. When fromRepository is true, the listener also maintains per-position state: a loaded
 * view is stored in bannerYandexAdHash, a failure removes any stored one, and in both cases
 * requestHandlerBannerYandexA at placement.position goes back to false. Click, impression and
 * leave/return events are only logged.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import kotlin.jvm.internal.Ref

internal class BannerYandexAdEventListener(
    private val callBack: Ref.ObjectRef<((BannerAdView?) -> Unit)?>,
    private val requestInvoke: Ref.ObjectRef<(() -> Unit)?>,
    private val fromRepository: Boolean,
    private val repository: AdsRepository,
    private val placement: YandexAdPlacement,
    private val view: BannerAdView
) : BannerAdEventListener {
    override fun onAdClicked() {
        printNewLine("Ads Repository setBannerAdEventListener yandex onAdClicked")
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        printNewLine("Ads Repository setBannerAdEventListener yandex onAdFailedToLoad")
        // The caller gets null on failure. Both callBack and requestInvoke are then cleared in
        // their shared holders, so a later load event from the same banner invokes neither.
        callBack.element?.invoke(null)
        callBack.element = null
        requestInvoke.element = null
        if (fromRepository) {
            repository.bannerYandexAdHash.remove(placement.position)
            repository.requestHandlerBannerYandexA[placement.position] = false
        }
    }

    override fun onAdLoaded() {
        printNewLine("Ads Repository setBannerAdEventListener yandex onAdLoaded")
        if (fromRepository) {
            // The view is cached before callBack runs, so the callback already finds it in
            // bannerYandexAdHash.
            repository.bannerYandexAdHash[placement.position] = view
            repository.requestHandlerBannerYandexA[placement.position] = false
        }
        callBack.element?.invoke(view)
        callBack.element = null
        requestInvoke.element = null
    }

    override fun onImpression(impressionData: ImpressionData?) {
        printNewLine("Ads Repository setBannerAdEventListener yandex onImpression")
    }

    override fun onLeftApplication() {
        printNewLine("Ads Repository setBannerAdEventListener yandex onLeftApplication")
    }

    override fun onReturnedToApplication() {
        printNewLine("Ads Repository setBannerAdEventListener yandex onReturnedToApplication")
    }
}
