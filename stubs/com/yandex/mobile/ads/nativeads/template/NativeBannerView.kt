// Stand-in for the Yandex Mobile Ads SDK (not served here): the native banner template shows a plain
// "Ad" label.
package com.yandex.mobile.ads.nativeads.template

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.adLabel
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance

class SizeConstraint(val type: SizeConstraintType, val value: Float) {
    enum class SizeConstraintType { FIXED, FIXED_BY_RATIO, PREFERRED_RATIO }
}

class NativeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    fun applyAppearance(appearance: NativeTemplateAppearance) {}

    fun setAd(ad: NativeAd) {
        removeAllViews()
        addView(adLabel(context))
    }
}
