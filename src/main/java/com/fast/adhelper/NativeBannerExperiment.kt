/*
 * Fills one ad slot by trying an AdMob native ad and an XMediator banner in the order set by the
 * remote config's adSequence. When the first format cannot be delivered, it falls back once to the
 * other. Both loaders report progress through requestResponse: true when a request starts and
 * false when it settles. A loaded NativeAd, or null when nothing is available, goes to
 * resultInvoke. A loaded banner is instead attached straight into the given FrameLayout.
 */
package com.fast.adhelper

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.belrivio.firebase.NativeBannerRemote
import com.weldedor.android.xmediator.core.api.BannerAds
import com.weldedor.android.xmediator.core.api.XMediatorAds

/**
 * Sequence 0 means native first with the banner as fallback. Any other value means banner first.
 * Each fallback gets an empty needRequestOther, so one call makes at most two requests.
 */
internal fun ViewModel.loadNativeBannerExperiment(
    context: Context,
    remoteConfigInformation: NativeBannerRemote,
    adUnitNative: ADUnitPlacements,
    adUnitBanner: ADUnitPlacements,
    frameLayout : FrameLayout? = null,
    isRefreshNative: Boolean = false,
    resultInvoke: (Any?) -> Unit,
    requestResponse: (Boolean, AdType) -> Unit
) {
    printNewLine("Request To Load Native_Banner Ad")
    if (!isRefreshNative) {

        if (remoteConfigInformation.adSequence == 0){

            createNativeAd(
                context,
                remoteConfigInformation,
                adUnitNative,
                resultInvoke,
                requestResponse,
                needRequestOther = {

                    createBannerAd(
                        context,
                        remoteConfigInformation,
                        adUnitBanner,
                        frameLayout,
                        resultInvoke,
                        requestResponse,
                        needRequestOther = {}
                    )

                }
            )

        }else {

            createBannerAd(
                context,
                remoteConfigInformation,
                adUnitBanner,
                frameLayout,
                resultInvoke,
                requestResponse,
                needRequestOther = {
                    createNativeAd(
                        context,
                        remoteConfigInformation,
                        adUnitNative,
                        resultInvoke,
                        requestResponse,
                        needRequestOther = {}
                    )

                }
            )

        }

    }else{

        // A refresh always requests native first. The banner is tried only for sequence 0, which
        // is also the only case in which the native failure handler calls needRequestOther.
        createNativeAd(
            context,
            remoteConfigInformation,
            adUnitNative,
            resultInvoke,
            requestResponse,
            needRequestOther = {

                if (remoteConfigInformation.adSequence == 0){
                    createBannerAd(
                        context,
                        remoteConfigInformation,
                        adUnitBanner,
                        frameLayout,
                        resultInvoke,
                        requestResponse,
                        needRequestOther = {}
                    )
                }
            },
            true
        )

    }
}

/**
 * Builds an AdMob loader for one native ad. On success it hands the NativeAd to resultInvoke. On
 * failure it either defers to needRequestOther or reports null, depending on adSequence.
 */
private fun createNativeAd(
    context: Context,
    remoteConfigInformation: NativeBannerRemote,
    adUnitNative: ADUnitPlacements,
    resultInvoke: (Any?) -> Unit,
    requestResponse: (Boolean, AdType) -> Unit,
    needRequestOther: () -> Unit,
    isRefreshNative: Boolean = false,
) {
    printNewLine("HomeNativeBannerExperiment createNativeAd loadNativeBannerExperiment request for ${adUnitNative.heading}")
    val adLoader = AdLoader.Builder(context, context.getString(adUnitNative.adUnitIDAdMob))
        .forNativeAd { nativeAd: NativeAd ->

            resultInvoke(nativeAd)

            // false marks the request as settled, pairing with the true sent before loadAds.
            requestResponse.invoke(false, AdType.NativeRefresh)

        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {


                showAdLoadingMessage1(
                    context,
                    "NativeAd",
                    "Loading Failed"
                )

                // In native-first order the banner fallback decides the final result, so
                // resultInvoke is not called here. Otherwise native was the last resort and null
                // is delivered.
                if (remoteConfigInformation.adSequence == 0) {
                    requestResponse.invoke(false, AdType.NativeRefresh)
                    needRequestOther()
                } else {

                    printNewLine("HomeNativeBannerExperiment onAdFailedToLoad AM ${adError.responseInfo}")

                    resultInvoke.invoke(null)
                    requestResponse.invoke(false, AdType.NativeRefresh)
                }


                super.onAdFailedToLoad(adError)
            }
        })
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(adUnitNative.mediaAspectRatio)
                .setAdChoicesPlacement(adUnitNative.adChoicesPlacement)
                .build()
        )
        .build()

    if (isRefreshNative) {

        showAdLoadingMessage1(
            context,
            adUnitNative.name ?: "NativeAd",
            "Requested From Refresh"
        )

    } else {

        showAdLoadingMessage1(
            context,
            adUnitNative.name ?: "NativeAd",
            "Requested"
        )

    }

    // Sent before loading so callers see the request as in flight; the 1 passed to loadAds asks
    // for a single ad.
    requestResponse.invoke(true, AdType.NativeRefresh)

    adLoader.loadAds(
        AdRequest.Builder().build(),
        1
    )

}

/**
 * Holds the listener from the latest banner load so the next load can remove it first, keeping one
 * listener registered.
 */
private var activeBannerListener: BannerAds.Listener? = null

/**
 * With a container, it loads the XMediator banner only when the SDK is initialized. Otherwise
 * no banner can be shown, so it falls back to native or reports null.
 */
private fun createBannerAd(
    context: Context,
    remoteConfigInformation: NativeBannerRemote,
    adUnitBanner: ADUnitPlacements,
    frameLayout : FrameLayout? = null,
    resultInvoke: (Any?) -> Unit,
    requestResponse: (Boolean, AdType) -> Unit,
    needRequestOther: () -> Unit
) {
    if (frameLayout != null && XMediatorInitializer.isXMediatorInitialized()) {
            frameLayout.visibility = View.VISIBLE

            // The same string-resource placement id is used in onLoaded to show the banner.
            XMediatorAds.getBanner().load(context.getString(R.string.loomit_Banner))

            // Subscribe to banner events
            activeBannerListener?.let { XMediatorAds.getBanner().removeListener(it) }
            // The listener captures this call's frameLayout and callbacks, so later banner events
            // go to the newest container.
            activeBannerListener = object : BannerAds.Listener {
                override fun onLoaded(placementId: String, loadResult: LoadResult) {
                    Log.d("Banner", "Banner loaded")
                    showBannerAd(context.getString(R.string.loomit_Banner), frameLayout, "banner-ad-space")
                    printNewLine("Banner adLoaded is called")
                    // Banner success only reports completion; resultInvoke is skipped because the
                    // view is already in frameLayout.
                    requestResponse.invoke(false, AdType.BannerRefresh)
                }

                override fun onClicked(placementId: String) {
                    Log.d("Banner", "Banner clicked")
                }

                override fun onImpression(placementId: String, impressionData: ImpressionData) {
                    Log.d("Banner", "Banner impression ecpm: ${impressionData.ecpm}")
                }
            }.also { XMediatorAds.getBanner().addListener(it) }

    }else{

        // Only sequence 1 (banner first) falls back to native. With any other sequence, including
        // 0 where this call is already the fallback, the chain ends with null.
        if (remoteConfigInformation.adSequence == 1) {
            needRequestOther()
        } else {

            resultInvoke.invoke(null)
            requestResponse.invoke(false, AdType.BannerRefresh)
        }
    }

}

/**
 * Does nothing until the placement reports ready. Then it tags the ad space and moves the banner
 * view into container.
 */
fun showBannerAd(bannerAdPlacementId: String,container: ViewGroup, adSpace: String) {
    if (XMediatorAds.getBanner().isReady(bannerAdPlacementId)) {
        Log.d("BannerAd", "Showing banner")
        XMediatorAds.getBanner().setAdSpace(bannerAdPlacementId, adSpace)
        val bannerView = XMediatorAds.getBanner().getView(bannerAdPlacementId)
        if (bannerView != null) {

            // An Android view can have only one parent, so it is detached from any previous
            // container before addView. If it already sits in container, nothing changes.
            val parent = bannerView.parent as? ViewGroup
            if (parent != container) {
                parent?.removeView(bannerView)
                container.addView(bannerView)  // Attach the banner view to the container
            }
        }
    }
}
