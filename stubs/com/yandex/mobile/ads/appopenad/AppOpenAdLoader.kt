// Stand-in for the Yandex Mobile Ads SDK (not served here): a load succeeds at once; showing reports
// shown, then dismissed.
package com.yandex.mobile.ads.appopenad

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.mainHandler

interface AppOpenAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}

interface AppOpenAdLoadListener {
    fun onAdLoaded(appOpenAd: AppOpenAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface AppOpenAd {
    fun setAdEventListener(listener: AppOpenAdEventListener?)
    fun show(activity: Activity)
}

class AppOpenAdLoader(private val context: Context) {
    private var listener: AppOpenAdLoadListener? = null

    fun setAdLoadListener(listener: AppOpenAdLoadListener?) {
        this.listener = listener
    }

    /**
     * The configuration's ad unit is ignored, and a placeholder ad arrives on the next main-thread
     * turn; the Yandex SDK requests an ad for that unit and can report onAdFailedToLoad.
     */
    fun loadAd(configuration: AdRequestConfiguration) {
        val ad = object : AppOpenAd {
            private var events: AppOpenAdEventListener? = null
            override fun setAdEventListener(listener: AppOpenAdEventListener?) {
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
