/*
 * Shows an alternate exit bottom sheet on top of BaseBottomSheet, which supplies the binding to
 * onScreenCreated. That method places a cached native ad into adLayout and routes both the exit
 * button and the back key to closeWindow. closeWindow treats the host as HomeSpeedometer. For a
 * host that is not finishing, it resets the app-open ad counter, the showBottomOnce flag and the
 * first-user preference when GpsServices is not running, then finishes the host. Any failure in
 * that path is printed, and the sheet is dismissed in every case.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.R
import com.fast.adhelper.populateNativeAdView
import com.fast.adhelper.printNewLine
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseBottomSheet
import gps.speedometer.digihud.odometer.databinding.ExitBottomSheetBinding
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ExitBottomSheet : BaseBottomSheet<ExitBottomSheetBinding>() {

    private val adHelperModel by activityViewModel<AdHelperModel>()
    /**
     * BaseBottomSheet calls this with its LayoutInflater to build the binding it later passes to
     * onScreenCreated.
     */
    override val bindingInflater: (LayoutInflater) -> ExitBottomSheetBinding =
        ExitBottomSheetBinding::inflate

    override fun onScreenCreated(binding: ExitBottomSheetBinding) {

        val adLayout = binding.adLayout
        createNativeAd(adLayout)
        binding.btnExit.setOnClickListener {
            closeWindow()
        }
        (dialog as BottomSheetDialog).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The event's action is not checked, so the down and up events of one back press
                // both reach closeWindow. Returning false leaves the key unconsumed.
                closeWindow()
            }
            false
        }

    }

    private fun createNativeAd(adLayout: FrameLayout) {
        if (!requireActivity().isFinishing) {
            // The ad comes from slot 1 of adHelperModel's cache. A null result skips the block,
            // and both branches of the loop break, so its body runs at most once.
            val requiredAd =  adHelperModel.getNativeAd(1)
            while (requiredAd != null) {
               if (requiredAd is NativeAd) {
                    // Posting defers inflation and insertion of the ad view to the layout's
                    // message queue.
                    adLayout.post {
                        val unifiedNativeAdView =
                            adHelperModel.inflateUnifiedAd(adLayout.context, R.layout.custom_native_layout)
                        if (unifiedNativeAdView != null) {
                            adLayout.removeAllViews()
                            requiredAd.populateNativeAdView(unifiedNativeAdView, color = adHelperModel.getGetCurrentColor())
                            adLayout.addView(unifiedNativeAdView)
                            adLayout.visibility = View.VISIBLE

                        }
                    }

                    break
                } else {
                    printNewLine("Not Found")
                    break
                }
            }
        }
    }

    private fun closeWindow() {
        runCatching {
            // The result is null when the host is finishing. A host that is not a HomeSpeedometer
            // throws here, which sends control to onFailure.
            if ((activity as Activity).isFinishing) null else activity as HomeSpeedometer
        }
            .onSuccess {
                it?.let { a ->
                    if (a.applicationContext is App && !a.isServiceRunning(GpsServices::class.java)) {
                        printNewLine("ExitBottomSheet App Request to zero")
                        val appOpenAd = (a.applicationContext as App).appOpenAd
                        appOpenAd?.requestCount = 0
                        App.showBottomOnce = false
                        a.preference.updateFirstUser()
                    }
                    a.finish()
                }
                // Runs even when the host was null, so the sheet always closes on success.
                dismiss()
            }
            .onFailure {
                it.printStackTrace()
                dismiss()
            }

    }


}
