/*
 * Builds and loads Yandex banner ads and prepares their containers. loadYandexBanner creates a
 * BannerAdView sized to the full screen width and sets the placement's unit id. It then attaches a
 * listener, runs requestInvoke, and starts the load. The callback receives the view on success or
 * null on failure. inflateBannerLoadingInViewGroup shows a placeholder layout in a container, and
 * launchLogs is the logging hook the listener calls.
 */
package com.fast.adhelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

import kotlin.math.roundToInt

import timber.log.Timber

/**
 * Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives 392.7,
 * which rounds to 393 dp.
 */
fun adSize1(view: Context): BannerAdSize {
    val widthPixels = view.resources.displayMetrics.widthPixels.toFloat()
    val density = view.resources.displayMetrics.density
    val widthDp = (widthPixels / density).roundToInt()
    // Full screen width in dp, fixed height of 70dp.
    return BannerAdSize.fixedSize(
        view,
        widthDp,
        70
    )
}

@Synchronized
fun View.loadYandexBanner(
    placement: YandexAdPlacement,
    position: Int = 0,
    requestInvoke: () -> Unit,
    callBack: (BannerAdView?) -> Unit
) {
    // The receiver view is used only for its Context. The created banner is not added to this view
    // here.
    val context: View = this
    val bannerAdView = BannerAdView(context.context)

    bannerAdView.setAdSize(adSize1(context.context))

    // unitId holds a string resource id, so the real unit id string is resolved here.
    bannerAdView.setAdUnitId(context.context.getString(placement.unitId))


    // Only onAdLoaded and onAdFailedToLoad call callBack, with the view or with null. The other
    // events only log.
    bannerAdView.setBannerAdEventListener(object : BannerAdEventListener {
        override fun onAdLoaded() {
            Timber.d("Ads Repository setBannerAdEventListener yandex onAdLoaded")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onAdLoaded"
            )

            callBack.invoke(bannerAdView)
        }


        override fun onImpression(data: ImpressionData?) {
            Timber.d("Ads Repository setBannerAdEventListener yandex onImpression")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onImpression"
            )
        }


        override fun onLeftApplication() {
            Timber.d("Ads Repository setBannerAdEventListener yandex onLeftApplication")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onLeftApplication"
            )
        }

        override fun onReturnedToApplication() {
            Timber.d("Ads Repository setBannerAdEventListener yandex onReturnedToApplication")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onReturnedToApplication"
            )
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            Timber.d("Ads Repository setBannerAdEventListener yandex onAdFailedToLoad")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onAdFailedToLoad"
            )
            callBack.invoke(null)

        }

        override fun onAdClicked() {
            Timber.d("Ads Repository setBannerAdEventListener yandex onAdClicked")
            launchLogs(
                context.context,
                "Ads Repository setBannerAdEventListener yandex" + "onAdClicked"
            )

        }


    })

    // Runs after the listener is attached and just before the request starts.
    requestInvoke()

    bannerAdView.loadAd(AdRequest.Builder().build())
}

/**
 * Clears the container, adds the inflated placeholder layout (ad_is_loading by default), and makes
 * the container visible. The same group is returned for chaining.
 */
fun ViewGroup.inflateBannerLoadingInViewGroup(
    adLayout: Int = R.layout.ad_is_loading
): ViewGroup {
    val viewGroup: ViewGroup = this

    printNewLine("inflateBannerLoadingInViewGroup AdRepository called")
    viewGroup.removeAllViews()
    val layoutInflater = LayoutInflater.from(viewGroup.context)
    // With a null parent, the layout_ attributes on the inflated root are dropped, and addView
    // applies the container's default layout params.
    viewGroup.addView(layoutInflater?.inflate(adLayout, null))

    viewGroup.visibility = View.VISIBLE

    return viewGroup
}

/**
 * Its body is empty, so every launchLogs call in the listener does nothing, and the Timber calls
 * are what actually log.
 */
fun launchLogs(context: Context, message: String) {
}
