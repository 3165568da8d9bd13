// Stand-in for the Google Mobile Ads SDK (not served here): native ads are blank placeholders whose
// headline is "Ad"; their views show a plain "Ad" label.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.adLabel

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract val mediaContent: MediaContent?

    abstract fun destroy()

    internal companion object {
        fun placeholder(): NativeAd = object : NativeAd() {
            override val headline = "Ad"
            override val body: String? = null
            override val callToAction: String? = null
            override val icon: Image? = null
            override val mediaContent = MediaContent()
            override fun destroy() {}
        }
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun setMediaAspectRatio(ratio: Int) = this
        fun setAdChoicesPlacement(placement: Int) = this
        fun build() = NativeAdOptions()
    }
}

/** Container of a native ad's views; an ad bound without a headline view shows the "Ad" label. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var adChoicesView: AdChoicesView? = null

    fun setNativeAd(ad: NativeAd) {
        if (headlineView == null) addView(adLabel(context))
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var mediaContent: MediaContent? = null
}

class AdChoicesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
