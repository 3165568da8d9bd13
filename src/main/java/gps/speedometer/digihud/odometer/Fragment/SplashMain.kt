/*
 * Drives the splash screen. On setup it logs an event (one name for first users, another for
 * returning users), tints the logo, progress dots and start button with the stored color, and
 * renders the terms and privacy text with clickable links. The saved splashAgreement flag picks
 * one of two flows, and both wait on the App's remote-config request. A user who has already
 * agreed goes straight to ad setup and a countdown. A user who has not sees the agreement screen,
 * reached through one of three consent cases. Navigation, timers and ad loading are all delegated
 * to the host through SplashNavigation, while this fragment only toggles its views and wires the
 * start button.
 */
package gps.speedometer.digihud.odometer.Fragment

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.fast.adhelper.XMediatorInitializer
import com.fast.adhelper.printNewLine
import com.google.android.ump.FormError

import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.FragmentSplashMainBinding
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.browse
import gps.speedometer.digihud.odometer.utils.changePathColor
import gps.speedometer.digihud.odometer.utils.checkApiLevel
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.log1

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashMain : BaseFragment<FragmentSplashMainBinding>() {
    override fun FragmentSplashMainBinding.onSetupCompleted() {
        val binding = this
        // If the host is not a SplashNavigation, the cast throws. The trace is printed and null
        // skips all of the setup below, leaving the layout as inflated.
        runCatching { activity as SplashNavigation }.getOrElse {
            it.printStackTrace()
            null
        }?.let { activity ->

            log1(
                if (activity.preference.isFirstUser) "fo_splash_screen_shown" else "up_splash_screen_shown",
                if (activity.preference.isFirstUser) "fo_splash_screen_shown" else "up_splash_screen_shown",
                true
            )

            // The agreement flow runs first, so the before/after views are already set when the
            // colors and link text are applied.
            implementShowAgreement(binding, activity.preference.splashAgreement, activity)

            implementColors(binding)
            val fullString = resources.getString(R.string.terms_and_service_link)

            // The resource string is a format pattern whose three placeholders are filled in order
            // by the agree text, the terms label and the privacy label. The result is parsed as
            // HTML, so any link markup must come from the pattern itself.
            val s = java.lang.String.format(
                fullString,
                getString(R.string.agree_conditions),
                getString(R.string.terms_of_services),
                getString(R.string.privacy_policy)
            )

            setPrivacyPolicyLink(binding.policyLink, s)
        }

    }

    /**
     * Every tinted element reads the same getCurrentColor value, so the three logo variants, the
     * dots and the button background match.
     */
    private fun implementColors(binding: FragmentSplashMainBinding) {
        (activity as BaseActivity<*, *>).let { activity ->
            binding.splashLogo.changePathColor(
                drawable = R.drawable.ic_main_app,
                color = activity.preference.getCurrentColor
            )
            binding.splashLogoProgress.changePathColor(
                drawable = R.drawable.ic_main_app,
                color = activity.preference.getCurrentColor
            )
            binding.splashLogoAdShown.changePathColor(
                drawable = R.drawable.ic_main_app,
                color = activity.preference.getCurrentColor
            )

            binding.dotProgressBar.changeStartColor(activity.preference.getCurrentColor)
            activity.preference.updateColor(
                binding.btnLetsStart.background,
                activity.preference.getCurrentColor
            )
        }
    }

    /**
     * bool is the stored splashAgreement flag. When it is true, the progress layout is shown at
     * once and no agreement button is offered.
     */
    private fun implementShowAgreement(
        binding: FragmentSplashMainBinding,
        bool: Boolean,
        activity: SplashNavigation
    ) {
        updateSplashScreen(binding, bool)

        if (bool) {
            printNewLine("SplashMain implementShowAgreement true called")
            (activity.applicationContext as App).requestRemoteConfig {
                isAlive {
                    // Non-premium billing: the ad SDK is initialized before the timer starts. The
                    // countdown is 4000 ms when adHelperModel reports a premium account and 10000
                    // ms otherwise, and checkAndLoadAd follows.
                    if (!activity.billingModel.isUserPremium) {
                        XMediatorInitializer.initialize(activity) {
                            Log.d("XMediatorInitializer", "init called  11")
                            activity.startCountDownTimer(
                                if (activity.adHelperModel.isPremiumAccount())
                                    4000L else 10000L
                            )
                            activity.checkAndLoadAd()
                        }
                    } else {
                        // Premium billing skips ad SDK initialization. After a 2000 ms delay it
                        // sets splashTimeOut to true before calling checkAndLoadAd and
                        // runAfterInterstitialAd, so both calls see the timeout as already
                        // reached.
                        lifecycleScope.launch(Dispatchers.IO) {
                            printNewLine("SplashMain implementShowAgreement called")
                            delay(2000)
                            activity.splashTimeOut = true
                            activity.checkAndLoadAd()
                            activity.runAfterInterstitialAd()
                        }
                    }
                }
            }


        } else {
            printNewLine("SplashMain implementShowAgreement called")
            (activity.applicationContext as App).requestRemoteConfig {
                isAlive {
                    // There are three cases. With no consent manager and the Russia flag set, it
                    // goes to the agreement screen without initializing the SDK. If consent was
                    // already given, the countdown starts directly. Otherwise the SDK is
                    // initialized first and then the agreement screen is shown.
                    if (activity.adConsentManager == null && activity.preference.isCurrentCountryRussia) {
                        startSplashAfterConsent(activity, splashNavigation = activity)

                    } else if (activity.adConsentManager?.isAdConsentAlreadyGiven() == true) {
                        startSplashCountDown(activity)
                    } else {
                        XMediatorInitializer.initialize(activity) {
                            Log.d("XMediatorInitializer", "init called  12")

                            startSplashAfterConsent(activity, splashNavigation = activity)
                        }
                    }

                }
            }

        }
    }


    /**
     * In both calls shown, activity and splashNavigation are the same object, and formError is
     * left at its null default.
     */
    private fun startSplashAfterConsent(
        activity: SplashNavigation,
        formError: FormError? = null,
        splashNavigation: SplashNavigation
    ) {
        isAlive {

            printNewLine("Splash Main loadOpenAppAd")

            // Restores the button label and hides the consent progress, so the agreement screen is
            // usable.
            bindingScreen?.btnLetsStart?.text = activity.getString(R.string.lets_start)
            bindingScreen?.consentProgress?.visibility = View.GONE

            if (formError == null) {
                if (splashNavigation.applicationContext is App) {
                    val app = splashNavigation.applicationContext as App
                    isAlive {
                        app.loadOpenAppAd(true)
                        // The non-null assertions require the adLayout and splashMain views to
                        // exist here. The open-app ad is requested with true before showSplashAd
                        // receives the containers.
                        splashNavigation.showSplashAd(bindingScreen?.adLayout!!, bindingScreen?.splashMain!!)
                    }
                }
            } else {
                printNewLine("SplashMain Error Found ${formError.message}")
                if (!splashNavigation.splashPause) {
                    printNewLine("SplashMain splashPause not found")
                    if (splashNavigation.checkLocationPermission()) {
                        splashNavigation.startNextScreen()
                    } else {
                        splashNavigation.checkAndLoadAd()
                    }
                }
            }

            // The listener is installed on both the normal and the error path, so pressing start
            // always stores the agreement.
            bindingScreen?.btnLetsStart?.setOnClickListener {
                log1(
                    if (splashNavigation.preference.isFirstUser) "fo_splash_lets_start_btn_click" else "up_splash_lets_start_btn_click",
                    if (splashNavigation.preference.isFirstUser) "fo_splash_lets_start_btn_click" else "up_splash_lets_start_btn_click",
                    true
                )

                // Storing the flag first means the redraw reads true and flips to the progress
                // layout with the button unclickable. It also means the next launch takes the
                // agreed branch of implementShowAgreement.
                splashNavigation.preference.splashAgreement = true
                bindingScreen?.let {
                    updateSplashScreen(it, splashNavigation.preference.splashAgreement)
                }
                if (formError == null) {
                    printNewLine("SplashMain btnLetsStart clicked startSplashCountDown")
                    startSplashCountDown(splashNavigation)
                } else {
                    printNewLine("SplashMain btnLetsStart clicked startTimer")

                    splashNavigation.splashTime = 4000L
                    splashNavigation.startCountDownTimer(
                        if (!splashNavigation.adHelperModel.isPremiumAccount())
                            10000L else 4000L
                    )
                }
            }
        }
    }

    private fun startSplashCountDown(
        activity: SplashNavigation
    ) {

        // The steps run in order: ad load request, then the timer (only when the value isAlive
        // passes is a SplashNavigation), then startNextScreen regardless of whether the timer
        // started.
        activity.checkAndLoadAd()
        isAlive {
            if (it is SplashNavigation) {
                activity.startCountDownTimer(
                    if (it.adHelperModel.isPremiumAccount())
                        4000L else 10000L
                )
            }
        }

        activity.startNextScreen()
    }

    /**
     * The two states are exclusive. false shows the introduction and the pre-accept screen with a
     * clickable button. true shows the progress introduction and the post-accept screen and makes
     * the button unclickable. The ad-shown introduction is hidden in both states.
     */
    private fun updateSplashScreen(
        binding: FragmentSplashMainBinding,
        bool: Boolean
    ) {
        when (bool) {
            false -> {
                binding.splashIntroduction.visibility = View.VISIBLE
                binding.beforeAcceptScreen.visibility = View.VISIBLE
                binding.splashIntroductionProgress.visibility = View.GONE
                binding.splashIntroductionAdShown.visibility = View.GONE
                binding.afterAcceptScreen.visibility = View.GONE
                binding.btnLetsStart.isClickable = true
            }

            true -> {
                binding.splashIntroduction.visibility = View.GONE
                binding.beforeAcceptScreen.visibility = View.GONE
                binding.splashIntroductionProgress.visibility = View.VISIBLE
                binding.afterAcceptScreen.visibility = View.VISIBLE
                binding.splashIntroductionAdShown.visibility = View.GONE
                binding.btnLetsStart.isClickable = false
            }
        }
    }

    private fun setPrivacyPolicyLink(lblPrivacyPolicy: TextView, s: String) {
        // Does nothing when the fragment currently has no activity.
        if (activity == null) {
            return
        }


        // checkApiLevel chooses between the two-argument fromHtml with legacy mode and the
        // deprecated one-argument form, whose warning is suppressed.
        @Suppress("DEPRECATION")
        val formattedText =
            if (checkApiLevel()) {
                Html.fromHtml(
                    s,
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(s)
            }

        // make links work
        val strBuilder = SpannableStringBuilder(formattedText)
        // Collects every URLSpan the HTML parser produced across the whole text. For example, a
        // pattern with a terms link and a privacy link yields two spans, each replaced below.
        val urls = strBuilder.getSpans(
            0,
            formattedText.length,
            URLSpan::class.java
        )
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        lblPrivacyPolicy.text = strBuilder
        lblPrivacyPolicy.movementMethod =
            LinkMovementMethod.getInstance() // without LinkMovementMethod, link can not click
    }

    override val bindingInflater: (LayoutInflater) -> FragmentSplashMainBinding
        get() = FragmentSplashMainBinding::inflate

    /**
     * The new span copies the old span's start, end and flags, so it covers exactly the same
     * characters. Removing the URLSpan afterwards leaves only the custom handler, which opens
     * span.url through browse on the host activity.
     */
    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan
    ) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                requireActivity().browse(span.url)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Ad views are cleared from adLayout before super tears down the view, while bindingScreen can
     * still reach it.
     */
    override fun onDestroyView() {
        printNewLine("SplashMain onDestroyView called")
        bindingScreen?.adLayout?.removeAllViews()
        super.onDestroyView()
    }


}
