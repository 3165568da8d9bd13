// Stand-in for the Google Mobile Ads SDK (not served here): requests succeed at once with a blank
// placeholder ad; banners show a plain "Ad" label.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

internal val mainHandler get() = Handler(Looper.getMainLooper())

/** The placeholder shown where an ad would be. */
internal fun adLabel(context: Context) = TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER }

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)

        /** Anchored adaptive size: the width given (dp) at a banner's usual height. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** Media of a native ad; the placeholder has none. */
class MediaContent

open class AdError(val code: Int, val message: String)

class ResponseInfo {
    override fun toString() = "ResponseInfo(stand-in)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    val responseInfo: ResponseInfo? get() = ResponseInfo()
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(p0: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(p0: AdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

/** Banner view: a load adds the "Ad" label and reports loaded and an impression. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var size: AdSize? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(request: AdRequest) {
        mainHandler.post {
            if (childCount == 0) addView(adLabel(context))
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
        }
    }
}

/** Native ad loader: every request gives blank placeholder native ads. */
class AdLoader private constructor(
    private val context: Context,
    private val listener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAds(request: AdRequest, count: Int) {
        mainHandler.post {
            repeat(maxOf(count, 1)) { listener?.onNativeAdLoaded(NativeAd.placeholder()) }
            adListener?.onAdLoaded()
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }
        fun withAdListener(adListener: AdListener) = apply { this.adListener = adListener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(context, listener, adListener)
    }
}

/** The activity the SDK shows full-screen ads in. */
class AdActivity : Activity()
