/*
 * Gives each Yandex interstitial event callback an empty default body, so implementers override
 * only the events they need.
 */
package com.fast.adhelper

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

interface DefaultAdEvents : InterstitialAdEventListener {
    override fun onAdShown() {
    }

    override fun onAdFailedToShow(adError: AdError) {
    }

    override fun onAdDismissed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
    }
}
