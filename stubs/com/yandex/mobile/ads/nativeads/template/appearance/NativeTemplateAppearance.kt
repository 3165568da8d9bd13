// Stand-in for the Yandex Mobile Ads SDK (not served here): appearance builders of the native
// template; the placeholder ad does not use them.
package com.yandex.mobile.ads.nativeads.template.appearance

import com.yandex.mobile.ads.nativeads.template.SizeConstraint

/**
 * Every setter in these stub builders ignores its argument, and build() returns an object that
 * holds nothing, unlike the Yandex SDK, whose builders keep the colors, sizes and constraints they
 * are given so that the native template can apply them.
 */
class TextAppearance private constructor() {
    class Builder {
        fun setTextColor(color: Int) = this
        fun setTextSize(size: Float) = this
        fun build() = TextAppearance()
    }
}

class ButtonAppearance private constructor() {
    class Builder {
        fun setTextAppearance(appearance: TextAppearance) = this
        fun setNormalColor(color: Int) = this
        fun setPressedColor(color: Int) = this
        fun setBorderColor(color: Int) = this
        fun setBorderWidth(width: Float) = this
        fun build() = ButtonAppearance()
    }
}

class BannerAppearance private constructor() {
    class Builder {
        fun setBorderColor(color: Int) = this
        fun build() = BannerAppearance()
    }
}

class ImageAppearance private constructor() {
    class Builder {
        fun setWidthConstraint(constraint: SizeConstraint) = this
        fun build() = ImageAppearance()
    }
}

class RatingAppearance private constructor() {
    class Builder {
        fun setProgressStarColor(color: Int) = this
        fun build() = RatingAppearance()
    }
}

class NativeTemplateAppearance private constructor() {
    class Builder {
        fun withBannerAppearance(appearance: BannerAppearance) = this
        fun withCallToActionAppearance(appearance: ButtonAppearance) = this
        fun withImageAppearance(appearance: ImageAppearance) = this
        fun withDomainAppearance(appearance: TextAppearance) = this
        fun withWarningAppearance(appearance: TextAppearance) = this
        fun withSponsoredAppearance(appearance: TextAppearance) = this
        fun withAgeAppearance(appearance: TextAppearance) = this
        fun withBodyAppearance(appearance: TextAppearance) = this
        fun withRatingAppearance(appearance: RatingAppearance) = this
        fun withTitleAppearance(appearance: TextAppearance) = this
        fun build() = NativeTemplateAppearance()
    }
}
