/*
 * Shows an ad inside a history list row. loadAdNative takes one of two paths depending on its
 * argument. An ad object passed in is displayed directly: a Yandex banner goes into adLayout1, and
 * an AdMob native ad is inflated into adLayout. A null argument instead starts a new request:
 * through adHelperModel.loadNative when the current country is not Russia, and through
 * loadYandexBanner otherwise. Results are reported through AdListeners as onNewAdLoaded,
 * onAdLoadedFailed or onRequestAd, each with a position. The currentPosition field ties each bind
 * to its asynchronous callbacks.
 */
package gps.speedometer.digihud.odometer.adapter.viewHolder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.R
import com.fast.adhelper.YandexAdPlacement
import com.fast.adhelper.databinding.NativeListItemAdBinding
import com.fast.adhelper.inflateBannerLoadingInViewGroup
import com.fast.adhelper.loadYandexBanner
import com.fast.adhelper.populateNativeAdView
import com.fast.adhelper.printNewLine
import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.banner.BannerAdView
import gps.speedometer.digihud.odometer.listeners.AdListeners

class NativeItemHolder(
    private val bindingAd: NativeListItemAdBinding,
    private val listener: AdListeners,
    private val adHelperModel: AdHelperModel
) : RecyclerView.ViewHolder(bindingAd.root) {
    /**
     * Overwritten on every loadAdNative call and read only when a callback fires. A late answer
     * for a rebound holder therefore reports the newer position.
     */
    private var currentPosition: Int = 0
    var nativeAd: NativeAd? = null

    /**
     * Runs when an AdMob native ad loads. It hands the ad to the listener with the position of the
     * latest bind.
     */
    private val nativeAdMob: (NativeAd) -> Unit = {
         printNewLine("Native Ad CallBack")
        listener.onNewAdLoaded(it, currentPosition) }

    /**
     * When the native load fails, the whole row is set to GONE so no empty slot stays in the list.
     */
    private val nativeErrorCallback: () -> Unit = {
        printNewLine("Native Ad CallBack nativeErrorCallback")
        bindingAd.root.visibility = View.GONE }

    fun loadAdNative(nativeAd: Any?, position: Int) {
        currentPosition = position
        when {
            nativeAd!=null->{
                printNewLine("Ad Position ${position}")
                when(nativeAd){
                    is BannerAdView->{
                        bindingAd.adLayout1.post{
                            // A view can have only one parent. The banner is detached from any
                            // earlier row first, because adding it while it is still attached
                            // makes addView throw.
                            if (nativeAd.parent != null){
                                (nativeAd.parent as ViewGroup?)?.removeView(nativeAd)
                            }
                            bindingAd.adLayout1.removeAllViews()
                            bindingAd.adLayout1.addView(nativeAd)
                            bindingAd.adLayout1.visibility = View.VISIBLE
                            bindingAd.root.visibility = View.VISIBLE
                        }
                    }
                    is NativeAd ->{
                        bindingAd.adLayout.post {
                            // If no ad view can be inflated, the posted block returns early and
                            // leaves the layout unchanged.
                            val adView = adHelperModel.inflateUnifiedAd(bindingAd.adLayout.context, R.layout.custom_native) ?: return@post
                            bindingAd.adLayout.removeAllViews()
                            nativeAd.populateNativeAdView(adView, color = adHelperModel.getGetCurrentColor())
                            bindingAd.adLayout.addView(adView as View)
                            bindingAd.adLayout.visibility = View.VISIBLE
                            bindingAd.root.visibility = View.VISIBLE
                        }
                    }
                    else->{
                        // Any other object type clears and hides the banner container and hides
                        // the whole row.
                        bindingAd.root.visibility = View.GONE
                        bindingAd.adLayout1.removeAllViews()
                        bindingAd.adLayout1.visibility = View.GONE
                        printNewLine("No Ad Found and RootView visibilty:${bindingAd.root.isVisible} and position${position}")
                    }
                }
            }
            else->{
                printNewLine("Creating $position")
                // The country check selects the ad network: AdMob-style loading via loadNative, or
                // a Yandex banner.
                if (!adHelperModel.isCurrentCountryRussia()){
                    runCatching {
                        // The placement is set up inside runCatching because it reads remote
                        // config. If that throws, the trace is printed, no request is made, and
                        // the row keeps its current state.
                        ADUnitPlacements.History_Item_Native_Banner.also {
                            it.priority= adHelperModel.findAdsPriority(adHelperModel.remoteAfterLoad().history_Item_Native.priority)
                            it.heading="HistoryNative"
                        }
                    }.onSuccess {
                        adHelperModel.loadNative(bindingAd.adLayout, bindingAd.adLayout, R.layout.custom_native,R.layout.custom_native_facebook, it, isShimmer = true, function = nativeAdMob, onError1 = nativeErrorCallback, position = position, loading = false)
                    }.onFailure {
                        it.printStackTrace()
                    }
                }else{
                    runCatching {
                        bindingAd.root.loadYandexBanner(
                            YandexAdPlacement.HistoryBanner.also {
                                // The Yandex path uses absoluteAdapterPosition, which is read
                                // again inside each callback. Only onRequestAd uses
                                // currentPosition.
                                it.position=absoluteAdapterPosition
                            },absoluteAdapterPosition, {
                                printNewLine("NativeItemHolder Response on ad requestInvoke loadYandexBanner")
                                // The loading placeholder and the onRequestAd notice happen only
                                // while the row's context is an Activity that is not finishing.
                                if (bindingAd.adLayout1.context is Activity && !(bindingAd.adLayout1.context as Activity).isFinishing){
                                    bindingAd.adLayout1.inflateBannerLoadingInViewGroup()
                                    listener.onRequestAd(currentPosition)
                                }
                            }){ result->
                            printNewLine("NativeItemHolder Response on ad Loading Ad_Available=${result!=null} else position:${absoluteAdapterPosition}")
                            // The result is forwarded only when the context is an Activity. A
                            // non-null banner goes to onNewAdLoaded, and null goes to
                            // onAdLoadedFailed.
                            if (bindingAd.adLayout1.context is Activity){
                                if (result!=null){
                                    listener.onNewAdLoaded(result,absoluteAdapterPosition)
                                }else{
                                    listener.onAdLoadedFailed(absoluteAdapterPosition)
                                }
                            }

                        }
                    }
                }
            }
        }
    }

}
