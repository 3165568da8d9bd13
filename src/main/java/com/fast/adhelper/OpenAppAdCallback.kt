package com.fast.adhelper

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

/**
 * This touches no cache. Dismissal or a failure to show invokes adClosedLocal, and the holder is cleared
 * afterwards, so a repeated dismiss or failure event invokes nothing.
 */
internal class OpenAppAdCallback(private val position: Int, private val adClosedLocal: Ref.ObjectRef<((Boolean) -> Unit)?>) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        printNewLine("AdRepository registerInterstitialAdListener onAdShowedFullScreenContent Position:$position")
        super.onAdShowedFullScreenContent()
    }

    override fun onAdDismissedFullScreenContent() {
        printNewLine("AdRepository registerInterstitialAdListener onAdDismissedFullScreenContent Position:$position")
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        super.onAdDismissedFullScreenContent()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        printNewLine("AdRepository registerInterstitialAdListener onAdFailedToShowFullScreenContent Position:$position")
        adClosedLocal.element?.invoke(false)
        adClosedLocal.element = null
        super.onAdFailedToShowFullScreenContent(adError)
    }
}
