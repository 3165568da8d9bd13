package com.fast.adhelper

import android.content.Context
import androidx.core.content.ContextCompat
import com.yandex.mobile.ads.nativeads.template.SizeConstraint
import com.yandex.mobile.ads.nativeads.template.appearance.BannerAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ButtonAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.ImageAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.RatingAppearance
import com.yandex.mobile.ads.nativeads.template.appearance.TextAppearance

/**
 * Builds the Yandex native template style. Button colors, button text size and star color come
 * from app resources, so the context must resolve R.color.textColor, R.color.ad_button and the ssp
 * dimension. All other sizes are fixed floats.
 */
internal fun createNativeBannerViewAppearance(context: Context, height: Int): NativeTemplateAppearance {
    // Text sizes step up by role: domain, warning and sponsored at 8, age and body at 12, and the
    // title at 14. This keeps the black title the largest text. The image width is fixed at 60
    // whatever the ad's image size.
    return NativeTemplateAppearance.Builder()
        // Set the banner border color.
        .withBannerAppearance(
            BannerAppearance.Builder()
                .setBorderColor(android.graphics.Color.TRANSPARENT)
                .build()
        )
        // Set the call-to-action button appearance.
        .withCallToActionAppearance(
            ButtonAppearance.Builder()
                // Set the button text
                .setTextAppearance(
                    TextAppearance.Builder()
                        // Set the button text color.
                        .setTextColor(ContextCompat.getColor(context, R.color.textColor))
                        // Set the button text size.
                        .setTextSize(context.resources.getDimension(com.intuit.ssp.R.dimen._4ssp))
                        .build()
                )
                // Set the background color of the button
                .setNormalColor(ContextCompat.getColor(context,R.color.ad_button))
                // Set the button's background color in a pressed state.
                .setPressedColor(android.graphics.Color.GRAY)
                // Set the button's border color for the regular state.
                .setBorderColor(ContextCompat.getColor(context, R.color.ad_button))
                // Set the button border width.
                .setBorderWidth(1f)
                .build()
        )
        // Set the image appearance.
        .withImageAppearance(
            ImageAppearance.Builder()
                .setWidthConstraint(
                    SizeConstraint(
                        SizeConstraint.SizeConstraintType.FIXED,
                        60f
                    )
                )
                .build()
        )
        // Set the domain text appearance.
        .withDomainAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the warning text appearance.
        .withWarningAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the sponsored text appearance.
        .withSponsoredAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(8f)
                .build()
        )
        // Set the age text appearance.
        .withAgeAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(12f)
                .build()
        )
        // Set the body text appearance.
        .withBodyAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.GRAY)
                .setTextSize(12f)
                .build()
        )
        // Set the rating bar appearance.
        .withRatingAppearance(
            RatingAppearance.Builder()
                .setProgressStarColor(ContextCompat.getColor(context, R.color.ad_button))
                .build()
        )
        // Set the app title appearance.
        .withTitleAppearance(
            TextAppearance.Builder()
                .setTextColor(android.graphics.Color.BLACK)
                .setTextSize(14f)
                .build()
        )
        .build()
}
