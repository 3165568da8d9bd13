/*
 * Builds an AdMob AdView for a given ad size, using a unit id set beforehand, and starts loading
 * it. The caller gets the view right away.
 */
package com.fast.adhelper

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class createAd(private val context: Context) {

    /**
     * Stays empty unless setAdID is called before createAdaptiveBannerAd, because the id is read
     * when the view is built.
     */
    private var adId = ""
    fun setAdID(adId: String) {
        this.adId = adId
    }

    fun createAdaptiveBannerAd(
        bannerAdContainer: ViewGroup,
        adSize: AdSize,
        callBack: (AdView) -> Unit
    ) {
        val mAdView = AdView(bannerAdContainer.context)
        mAdView.setAdSize(adSize)
        mAdView.adUnitId = adId
        mAdView.loadAd(AdRequest.Builder().build())
        // The container is shown and callBack runs as soon as loading starts, not when the ad has
        // loaded. The view is not added to the container, so callBack must add it.
        bannerAdContainer.visibility = View.VISIBLE
        callBack.invoke(mAdView)
    }
}
