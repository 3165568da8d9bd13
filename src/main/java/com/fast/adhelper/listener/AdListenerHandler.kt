/*
 * Forwards Google Mobile Ads listener events to optional Kotlin lambdas. A caller registers
 * callbacks through the setter methods, and when the ad SDK fires an event, the matching override
 * runs the stored lambda, if one is set, before the base AdListener handling.
 */
package com.fast.adhelper.listener

import com.fast.adhelper.printNewLine
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdListenerHandler : AdListener() {

    /**
     * Each slot holds at most one callback, and registering again replaces the previous one; while
     * a slot is null, the event only reaches super.
     */
    private var _onAdClick: (() -> Unit)? = null
    private var _onAdClosed: (() -> Unit)? = null
    private var _onAdImpression: (() -> Unit)? = null
    private var _onApplicationLeft: (() -> Unit)? = null
    private var _onAdLoad: (() -> Unit)? = null
    private var _onAdOpen: (() -> Unit)? = null
    private var _onFailed: ((LoadAdError) -> Unit)? = null
    /**
     * Click and close events also log a line through printNewLine before the callback runs.
     */
    override fun onAdClicked() {
        printNewLine("Clicked")
        _onAdClick?.invoke()
        super.onAdClicked()
    }

    override fun onAdClosed() {
        printNewLine("Click Close")
        _onAdClosed?.invoke()
        super.onAdClosed()
    }

    /**
     * The SDK's LoadAdError is handed unchanged to the failure callback.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        _onFailed?.invoke(p0)
        super.onAdFailedToLoad(p0)

    }

    override fun onAdImpression() {
        _onAdImpression?.invoke()
        super.onAdImpression()
    }


    override fun onAdLoaded() {
        _onAdLoad?.invoke()
        super.onAdLoaded()
    }

    override fun onAdOpened() {
        _onAdOpen?.invoke()
        super.onAdOpened()
    }

    fun adClick(callBack: () -> Unit) {
        _onAdClick = callBack
    }

    fun adClosed(callBack: () -> Unit) {
        _onAdClosed = callBack
    }

    fun adImpression(callBack: () -> Unit) {
        _onAdImpression = callBack
    }

    fun adApplicationLeft(callBack: () -> Unit) {
        _onApplicationLeft = callBack
    }

    fun adLoaded(callBack: () -> Unit) {
        _onAdLoad = callBack
    }

    fun adOpened(callBack: () -> Unit) {
        _onAdOpen = callBack
    }

    fun adFailedToLoad(callBack: (LoadAdError) -> Unit) {
        _onFailed = callBack
    }
}
