// Stand-in for the Yandex Mobile Ads SDK (not served here): a load succeeds at once; showing reports
// shown, then dismissed.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.mainHandler

interface InterstitialAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface InterstitialAd {
    fun setAdEventListener(listener: InterstitialAdEventListener?)
    fun show(activity: Activity)
}

class InterstitialAdLoader(private val context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The configuration's ad unit is ignored, and a placeholder ad arrives on the next main-thread
     * turn; the Yandex SDK requests an ad for that unit and can report onAdFailedToLoad.
     */
    fun loadAd(configuration: AdRequestConfiguration) {
        val ad = object : InterstitialAd {
            private var events: InterstitialAdEventListener? = null
            override fun setAdEventListener(listener: InterstitialAdEventListener?) {
                events = listener
            }

            override fun show(activity: Activity) {
                mainHandler.post {
                    events?.onAdShown()
                    events?.onAdImpression(null)
                    events?.onAdDismissed()
                }
            }
        }
        mainHandler.post { listener?.onAdLoaded(ad) }
    }
}
