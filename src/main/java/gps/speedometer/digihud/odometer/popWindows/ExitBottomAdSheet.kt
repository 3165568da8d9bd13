/*
 * Shows an exit bottom sheet with an ad slot and an exit button, opened from any BaseActivity
 * through openExitSheet. When creating its view it picks one of two loaders based on
 * adHelperModel.isCurrentCountryRussia(): a native ad into adLayout, or a Yandex banner into
 * adLayoutYandex. The exit button clears the exit native ad. If the GPS service is not running, it
 * also resets the app-open ad counter, the showBottomOnce flag and the first-user preference, and
 * clears all ads. In both cases it then closes the task's activities. onStart forces the sheet
 * fully open.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.YandexAdPlacement
import com.fast.adhelper.printNewLine
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ExitBottomAdSheetBinding
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ExitBottomAdSheet : BottomSheetDialogFragment() {
    private var bindingExitSheet: ExitBottomAdSheetBinding? = null
    private val adHelperModel: AdHelperModel by activityViewModel()

    companion object {

        // The extension receiver makes this callable as openExitSheet() on any BaseActivity, and
        // the "ExitBottom" tag names the fragment in that activity's fragment manager.
        fun BaseActivity<*, *>.openExitSheet() {
            ExitBottomAdSheet().show(supportFragmentManager, "ExitBottom")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        bindingExitSheet = ExitBottomAdSheetBinding.inflate(inflater, container, false)

        // The two branches fill different containers in the same binding, so only one of adLayout
        // and adLayoutYandex gets an ad per sheet.
        if (!adHelperModel.isCurrentCountryRussia()) {

            adHelperModel.loadNative(
                frameLayout = bindingExitSheet!!.adLayout,
                adLayout = R.layout.bottom_exit_ad,
                type = ADUnitPlacements.Exit_native,
                isShimmer = true,
                isMediaShimmer = true,
                adHoldOnAppLevel = true,
                position = 10
            )
        }
        else{
            val exitBanner = YandexAdPlacement.ExitBanner

            // The position is written onto the placement taken from YandexAdPlacement.ExitBanner
            // before that placement goes to the loader, and it uses the same value as the native
            // branch.
            exitBanner.position =  10

            adHelperModel
                .loadYandexBannerNative(
                    placement = exitBanner,
                    adHoldOnRepository = true,
                    isShimmer = true,
                    frameLayout = bindingExitSheet!!.adLayoutYandex
                )
        }


        return bindingExitSheet!!.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // isAlive hands the activity in as a, and every step below works on that activity rather
        // than on the fragment.
        bindingExitSheet?.btnExit?.onceClickInTime {
            isAlive { a ->
                adHelperModel.makeExitNativeNull()
                // The reset below runs only when the context is App and GpsServices is not
                // running. With the service running, only the exit native ad is cleared before the
                // activities close.
                if (a.applicationContext is App && !a.isServiceRunning(GpsServices::class.java)) {
                    printNewLine("ExitBottomSheet App Request to zero")
                    val appOpenAd = (a.applicationContext as App).appOpenAd
                    appOpenAd?.requestCount = 0
                    App.showBottomOnce = false
                    if (a is BaseActivity<*, *>) a.preference.updateFirstUser()
                    adHelperModel.makeAllAdNull()
                }
                // Runs whether or not the reset ran, finishing this activity and those below it in
                // the task that share its affinity.
                a.finishAffinity()
            }
        }
    }



    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyleMain1
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onStart() {
        // This cast holds because onCreateDialog always returns a BottomSheetDialog.
        val b = dialog as BottomSheetDialog
        dialog?.setCancelable(true)
        val behavior: BottomSheetBehavior<*> = b.behavior
        // Set before super.onStart shows the dialog, so the sheet opens expanded instead of at its
        // peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        super.onStart()
    }
}
