/*
 * Shows the language picker fragment: it inflates its binding, logs a shown event, then loads a
 * native ad and wires the language list and Next button. Pressing Next applies the chosen locale
 * and, in a SplashNavigation host, records the choice and continues after an interstitial.
 * onDestroyView empties both ad containers and drops the binding.
 */
package gps.speedometer.digihud.odometer.LanguageSetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.YandexAdPlacement

import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.DefaultLanguageSelectionBinding
import gps.speedometer.digihud.odometer.languageOptions.LocaleHelper
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.log1

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DefaultSelectionLanguage : BaseLanguageFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; accesses through ?. do nothing once the
     * view is gone.
     */
    private var bindingScreen: DefaultLanguageSelectionBinding? = null
    /**
     * Resolved through Koin from the host activity, so the activity and its other fragments share
     * this instance.
     */
    val adHelperModel: AdHelperModel by activityViewModel()



    override fun onCreate(savedInstanceState: Bundle?) {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingScreen = DefaultLanguageSelectionBinding.inflate(inflater)
        // Event names start with "fo_" for a first-time user and "up_" otherwise; nothing is
        // logged unless the host is a BaseActivity.
        isAlive {
            if (it is BaseActivity<*, *>) {
                val event = if (it.preference.isFirstUser())
                    "fo_language_native_screen_shown"
                else
                    "up_language_native_screen_shown"
                log1(
                    event, event,true
                )
            }
        }
        // Falls back to the superclass view only when inflation left the binding null.
        return bindingScreen?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createViewCalled() {

        bindingScreen?.apply {
            // Russia gets adLayout1 and other countries adLayout; loadNativeAd checks the same
            // condition, so the Yandex banner always lands in adLayout1.
            loadNativeAd(ADUnitPlacements.LanguageNativeAd,if(adHelperModel.isCurrentCountryRussia()) adLayout1 else adLayout)

        }
        // The color is set on the adapter before the adapter is attached to the list below.
        getLanguageAdapter().updateColor(adHelperModel.getGetCurrentColor())
        bindingScreen?.languageRecycler?.apply {
            layoutManager = LinearLayoutManager(bindingScreen!!.root.context)
            adapter = getLanguageAdapter()
        }

        bindingScreen?.btnNext?.setOnClickListener {
            isAlive {
                isAlive { context ->
                    if (context is BaseActivity<*, *>) {
                        val event = if (context.preference.isFirstUser())
                            "fo_language_native_tick_click"
                        else
                            "up_language_native_tick_click"
                        log1(
                            event, event,true
                        )
                    }
                }

                // Either way, the locale is set from the selected language code on the host
                // activity.
                if (getSelectedLangCode()=="en"){
                    LocaleHelper.setLocale(it,"en")
                }else{
                    LocaleHelper.setLocale(it,getSelectedLangCode())
                }

                // Only a SplashNavigation host stores the selection flag and moves on; other hosts
                // just get the new locale.
                if (it is SplashNavigation) {
                    it.preference.setLanguageSelect(true)
                    it.runAfterInterstitialAd()
                }
            }

        }
        super.createViewCalled()

    }

    override fun onResume() {
        when (val context = getContext()) {
            is AppCompatActivity -> {
                if (!context.isFinishing) {
                    val flags = context.window.decorView.systemUiVisibility
                    // Shows the status bar while this screen is resumed, skipped if the activity
                    // is already finishing.
                    context.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }

        super.onResume()
    }

    fun loadNativeAd(adUnitPlacements: ADUnitPlacements, frameLayout: FrameLayout) {
        // When remote config hides this ad, no ad is loaded and the container stays empty.
        if (adHelperModel.remoteAfterLoad().languageNative.show) {
            if (!adHelperModel.isCurrentCountryRussia()){
                // Sets the heading on the shared placement object, so it stays set for later users
                // of LanguageNativeAd.
                adUnitPlacements.heading = "DefaultLanguageSelection"
                adHelperModel.loadNative(
                    frameLayout = frameLayout,
                    adLayout = R.layout.bottom_ad_setting,
                    type = adUnitPlacements, isMediaShimmer = true, adHoldOnAppLevel = true, position = 3
                )
            }else{

                // apply changes position on the shared LanguageBanner placement itself.
                adHelperModel.loadYandexBannerNative(YandexAdPlacement.LanguageBanner.apply {
                    position=3

                }, adHoldOnRepository = false, isShimmer = false, frameLayout = frameLayout)
            }
        }

    }



    override fun onDestroyView() {
        // Both containers are cleared because either may hold the ad view.
        bindingScreen?.adLayout?.removeAllViews()
        bindingScreen?.adLayout1?.removeAllViews()
        bindingScreen = null
        super.onDestroyView()
    }

}
