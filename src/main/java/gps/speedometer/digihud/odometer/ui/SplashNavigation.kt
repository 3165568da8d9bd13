/*
 * Runs the splash screen. It starts the mediation ad SDK and billing, then, 7000 ms after
 * showSplashAd is called, requests a splash full-screen ad and, when no language has been selected
 * yet, a language-screen native ad. A countdown waits for those responses, shows the ad and then
 * routes to onboarding, a paywall, a subscription destination in the splash graph, or
 * HomeSpeedometer. Ad callbacks, the timer, lifecycle callbacks and the permission popup never
 * call each other directly. They share mutable flags (isNativeAdLoaded, responseLanguageNative,
 * isSplashTimeOut, splashPause, isPermissionOpen, requestToHome), and whichever event comes last
 * finds the others already recorded and moves the flow on. A request to go home while the activity
 * is stopped is stored and replayed in onRestart.
 */
package gps.speedometer.digihud.odometer.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.drabenex.xmediator.core.api.XMediatorSdk
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdConsentManager
import com.fast.adhelper.AdsPriority
import com.fast.adhelper.YandexAdPlacement
import com.fast.adhelper.printNewLine
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.weldedor.android.xmediator.core.api.AppOpenAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.nativeads.NativeAd
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ActivitySplashNavigationBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.onboarding.OnBoardingActivity
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.PrefUtil
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.log
import gps.speedometer.digihud.odometer.utils.requestPermissionLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Implements PermissionPopUp.eventPermission, so the permission popup reports its result through
 * permissionAllow, which resumes the splash flow via afterPermissionRun.
 */
class SplashNavigation: BaseActivity<ActivitySplashNavigationBinding, PreferenceModel>(), PermissionPopUp.eventPermission {
    /**
     * Countdown length in milliseconds. startCountDownTimer sets it and onTick lowers it by 1000
     * per tick, so it roughly tracks the time left.
     */
    var splashTime = 0L
    /**
     * True from onStop until onRestart. While it is set, requestToHome only records the request,
     * and afterPermissionRun and workingAfterTimeout do not show the splash ad.
     */
    var splashPause = false
    /**
     * Set once the wait for ad responses is over, by workingAfterTimeout or by onRestart.
     * afterPermissionRun reads it to decide whether the flow may continue as soon as the popup
     * closes.
     */
    var isSplashTimeOut = false
    // SplashMain sets the same flag under the name splashTimeOut.
    var splashTimeOut: Boolean
        get() = isSplashTimeOut
        /**
         * JvmName is needed because this property and isSplashTimeOut would both compile to a JVM
         * setter named setSplashTimeOut, which is a signature clash.
         */
        @JvmName("setSplashTimeOutAlias") set(value) { isSplashTimeOut = value }
    /**
     * Set true by interstitialAdMob whenever the splash full-screen ad request answers, whether it
     * loaded or failed. It means "response received", not "ad available".
     */
    private var isNativeAdLoaded = false
    /**
     * Kept from showSplashAd so onDestroy can remove its child views.
     */
    private var adLayout: FrameLayout? = null
    /**
     * True once the language native ad request has answered, whether it loaded or failed. Both
     * languageNativeLoad and languageNativeError set it.
     */
    var responseLanguageNative = false
    private var centerLayout: View? = null
    /**
     * The single active splash timer. startCountDownTimer cancels any previous one before
     * replacing it, and onStop, onDestroy and loadSplashAdTimeOut cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    val remoteConfig by inject<FirebaseRemoteConfig>()
    /**
     * Last object passed to interstitialAdMob, or null after a load error. loadSplashAdTimeOut
     * checks its type to choose between the app-open and interstitial show paths.
     */
    private var ad: Any? = null
    val splashScreenHeading by lazy { "SplashNavigation" }
    /**
     * While true, it blocks runAfterInterstitialAd, workingAfterTimeout and loadSplashAdTimeOut
     * from moving on. permissionAllow clears it before calling afterPermissionRun.
     */
    private var isPermissionOpen = false
    /**
     * Records that home was requested while the activity was stopped. onRestart clears it and
     * calls requestToHome again.
     */
    private var requestToHome = false
    /**
     * lazy, so the country check runs once, on first access.
     */
    val adConsentManager: AdConsentManager? by lazy {
        // Consent is only managed outside Russia
        if (!preference.isCurrentCountryRussia()) {
            AdConsentManager(this)
        } else {
            null
        }
    }

    // Relaunched from the launcher while the task already exists
    private fun isFromRecent(): Boolean =
        !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action.equals(Intent.ACTION_MAIN, ignoreCase = false)

    /**
     * Sets App.isSplash, starts the ad SDK and the billing connection, and exits early in two
     * cases: a relaunch into an existing task, or GpsServices already running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.isSplash = true
        // The SDK is initialized here, before any other work, so it has the most time to finish
        // before showSplashAd's delayed requests. The callback passed is empty.
        initializeLoomItAd {  }

        // Started early so billing state is available later to
        // checkForSubscriptionScreenORMoveHome and checkAndLoadLanguage.
        billingModel.startConnection1()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                printNewLine("Lifecycle State Listener called")
                if (!isFinishing) {
                    findNavController(R.id.splashGraph).currentDestination?.let { currentDestination ->
                        if (currentDestination.id == R.id.defaultSelectionLanguage) {
                        }
                    }
                }
            }
        }
        preference.floatingWindow = false
        // The return keeps a finishing relaunched instance from also running the GpsServices check
        // below.
        if (isFromRecent()) {
            finish()
            return
        }
        // When the GPS service is already running, the splash is skipped and HomeSpeedometer opens
        // directly.
        if (isServiceRunning(GpsServices::class.java)) {
            val intent = Intent(this, HomeSpeedometer::class.java)
            finish()
            startActivity(intent)
        }

    }

    /**
     * Uses the device's ANDROID_ID as the user id and the SDK's own consent information, and marks
     * the user as not underage. After initialization it preloads the app-open, banner and
     * interstitial units whose ids come from string resources.
     */
    private fun initializeLoomItAd(oninitLootmIt: () -> Unit) {
        val deviceId: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        Log.e("device_id", ">$deviceId")
        val key = getString(com.fast.adhelper.R.string.loomit_key)
        val userProperties =
            UserProperties(deviceId)
        val consentInformation = XMediatorSdk.getConsentInformation()
        val initSettings = InitSettings(
            userProperties = userProperties,
            consentInformation = consentInformation,
            isUnderage = false,
            isRestrictedDataProcessing = false
        )

        XMediatorAds.startWith(this, key, initSettings, onInitialized = {
            XMediatorAds.getAppOpen().load(getString(com.fast.adhelper.R.string.loomit_app_open))
            XMediatorAds.getBanner().load(getString(com.fast.adhelper.R.string.loomit_Banner))
            XMediatorAds.getInterstitial().load(getString(com.fast.adhelper.R.string.loomit_Interstitial))
            Log.d("LoomitInit", "Initialization complete!")
        })
    }

    /**
     * One callback shared by every splash full-screen ad request (app-open, interstitial and
     * Yandex), on success and on error. It stores the ad object (null on error) and marks the
     * response as received, so the timer, onRestart and afterPermissionRun can continue.
     */
    private val interstitialAdMob: (ad: Any?) -> Unit = {
        ad = it
        printNewLine("$screenHeading loadInterstitialAd calling for loaded ad isNativeAdLoaded:$isNativeAdLoaded")
        isNativeAdLoaded = true
    }

    fun checkAndLoadAd() {

    }

    /**
     * The flow only waits for a response from the language native ad, so the load and error
     * callbacks set the same flag.
     */
    private val languageNativeLoad: ( Any ) -> Unit = {
        responseLanguageNative = true
    }

    private val languageNativeError: () -> Unit = {
        responseLanguageNative = true
    }

    private var waitForPermission = true
    /**
     * Shows PermissionPopUp through supportFragmentManager under the tag PermissionDialog and
     * keeps it in permission. The user's answer comes back through permissionAllow.
     */
    private fun openPermission() {
        val permissionDialog = PermissionPopUp()

        if (permissionDialog.dialog != null && permissionDialog.dialog?.isShowing != false) {
            waitForPermission = false
        } else {
            waitForPermission = true
            val fragmentManager = supportFragmentManager
            permissionDialog.show(fragmentManager, "PermissionDialog")
        }
        permission = permissionDialog
    }


    var permission: PermissionPopUp? = null
    /**
     * Handles only the offline case: with no internet, the agreement accepted and location
     * permission granted, it waits 500 ms and then routes. With internet, nothing happens here and
     * the ad flow and timer decide the next screen.
     */
    fun startNextScreen() {
        if (!isInternetAvailable() && preference.splashAgreement && checkLocationPermission()) {
            lifecycleScope.launch (Dispatchers.IO) {
                delay(500)
                // Navigation and the NavController must run on the main thread, so the routing
                // call is moved back from the IO dispatcher.
                launch(Dispatchers.Main){
                    checkForSubscriptionScreenORMoveHome()
                }
            }
        }
    }

    /**
     * On the subscription destinations, back goes straight home. On the language selection
     * destination, back records languageSelect and continues the flow. Everywhere else, and when
     * there is no destination, default handling applies.
     */
    override fun onBackPressed() {
        findNavController(R.id.splashGraph).currentDestination?.let { currentDestination ->
            val screenId = currentDestination.id
            if (screenId == R.id.splashSubscription || screenId == R.id.splashSubscriptionWeekly) {
                requestToHome()
            } else if (screenId == R.id.defaultSelectionLanguage) {
                // Recorded before continuing, so the language step counts as done even when the
                // user leaves it with back.
                preference.languageSelect = true
                runAfterInterstitialAd()
            } else {
                super.onBackPressed()
            }
        } ?: run {
            super.onBackPressed()
        }

    }

    /**
     * Clears the ad container and stops the timer so no tick runs against a destroyed activity.
     */
    override fun onDestroy() {
        adLayout?.removeAllViews()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Marks the splash as paused and cancels the timer so nothing navigates while stopped.
     * onRestart starts a new timer when needed.
     */
    override fun onStop() {
        splashPause = true
        App.isSplash = false
        printNewLine("$screenHeading Splash onStop")
        countDownTimer?.cancel()
        super.onStop()
    }

    /**
     * Resumes the flow after a stop. A pending home request is replayed first. Otherwise it acts
     * only on the SplashMain destination with the agreement accepted. If the needed responses have
     * arrived (the splash ad only, or also the language native when no language is selected), it
     * marks the timeout and shows the ad. Otherwise it restarts a 7000 ms timer.
     */
    override fun onRestart() {
        printNewLine("$screenHeading Splash onRestart and requestToHome:$requestToHome")
        App.isSplash = true
        if (splashPause) {
            splashPause = false
            if (requestToHome) {
                requestToHome = false
                printNewLine("$screenHeading Splash onRestart move to home")
                requestToHome()
            } else {
                printNewLine("SplashNavigation onRestart Current Destination: ${findNavController(R.id.splashGraph).currentDestination?.label.toString()}")
                // The destination is matched by its label string "SplashMain", not by id.
                if (findNavController(R.id.splashGraph).currentDestination!!.label == "SplashMain" && preference.splashAgreement) {
                    if (preference.getLanguageSelect) {
                        printNewLine("$screenHeading onRestart working as old")
                        // While the permission popup is open, the ad is not shown here;
                        // isSplashTimeOut is only set, so afterPermissionRun can show it once the
                        // popup closes.
                        if (!isPermissionOpen) {
                            if (isNativeAdLoaded) {
                                isSplashTimeOut = true
                                loadSplashAdTimeOut()
                            } else {
                                splashTime = 7000
                                // screenIndex is only used in the timer's log line. It tells the
                                // four restart branches apart.
                                startCountDownTimer(splashTime, isFromContinue = false, screenIndex = 1)
                            }
                        } else {
                            if (!isNativeAdLoaded) {
                                splashTime = 7000
                                startCountDownTimer(splashTime, isFromContinue = false, screenIndex = 2)
                            } else {
                                isSplashTimeOut = true
                                Unit
                            }

                        }
                    } else {
                        printNewLine("$screenHeading onRestart check for both ads")

                        if (!isPermissionOpen) {
                            printNewLine("$screenHeading onRestart Permission Sheet not opened")
                            if (isNativeAdLoaded && responseLanguageNative) {
                                printNewLine("$screenHeading onRestart both ads response.")
                                isSplashTimeOut = true
                                loadSplashAdTimeOut()
                            } else {
                                printNewLine("$screenHeading onRestart again start timer to get response.")
                                splashTime = 7000
                                startCountDownTimer(splashTime, isFromContinue = false, screenIndex = 3)
                            }
                        } else {
                            printNewLine("$screenHeading onRestart Permission Sheet opened")
                            if (isNativeAdLoaded && responseLanguageNative) {
                                printNewLine("$screenHeading onRestart both ads response.")
                                isSplashTimeOut = true
                            } else {
                                printNewLine("$screenHeading onRestart again start timer to get response.")
                                splashTime = 7000
                                startCountDownTimer(splashTime, isFromContinue = false, screenIndex = 4)
                            }
                        }
                    }
                }
            }
        }
        super.onRestart()
    }

    /**
     * Delays all ad requests by 7000 ms on the main looper, then stores the views and requests the
     * splash full-screen ad and, if needed, the language native ad. Both results arrive only
     * through the flag-setting callbacks, never as return values.
     */
    fun showSplashAd(adLayout: FrameLayout, remainingViews: View) {
        Handler(Looper.getMainLooper()).postDelayed({
            this.adLayout = adLayout
            centerLayout = remainingViews
            printNewLine("$screenHeading showSplashAd calling for requesting ad.")
            // No splash ad is requested when offline, when GpsServices is running, or on a
            // relaunch into an existing task. In those cases isNativeAdLoaded stays false and the
            // timer's onFinish still moves on.
            if (isInternetAvailable() && !isServiceRunning(GpsServices::class.java) && !isFromRecent()) {
                val splashInterstitialSetting =
                    adHelperModel.remoteAfterLoad().splash_Interstitial1

                if (splashInterstitialSetting.show) {
                    if (!preference.isCurrentCountryRussia()) {
                        // Outside Russia
                        val priority = when(splashInterstitialSetting.priority) {
                            1 -> {
                                1
                            }

                            2 -> {
                                if (!preference.isFirstUserAd) 1 else 2
                            }

                            3 -> {
                                if (preference.isFirstUserAd) 1 else 0
                            }

                            else -> {
                                if (preference.isFirstUserAd) 2 else 0
                            }
                        }
                        if (priority == 1 || priority == 2) {

                            // For a first-time user, priority 2 selects the interstitial placement
                            // and priority 1 the open-app placement, both loaded through
                            // loadOpenAppAd. Returning users always get the returning open-app
                            // placement.
                            runCatching {
                                if (preference.isFirstUserAd) {
                                    if (priority == 2) ADUnitPlacements.Splash_Interstitial_Ad else ADUnitPlacements.Splash_OpenApp_Ad
                                } else ADUnitPlacements.Splash_OpenApp_Ad_Returning
                            }.onSuccess { adUnit ->
                                printNewLine("$screenHeading OpenAppLoad calling request with ID ${getString(adUnit.adUnitIDAdMob)}")
                                // Position 1 links this load to the later checks and show calls,
                                // which also use position = 1.
                                adUnit.position = 1
                                // Called only after the placement has been chosen, because that
                                // choice reads isFirstUserAd.
                                preference.updateFirstUserAd()
                                adHelperModel.loadOpenAppAd(this@SplashNavigation, adUnit, {
                                    printNewLine("$screenHeading OpenAppLoad calling for loaded ad")
                                    interstitialAdMob(it)
                                }, {
                                    printNewLine("$screenHeading OpenAppLoad Loaded Error")
                                    interstitialAdMob(null)
                                }, adHoldRepository = true)
                            }.onFailure {
                                it.printStackTrace()
                            }
                        } else {
                            // Priority 0 path: an interstitial placement, first-time or returning,
                            // with AdsPriority.ADMOB forced.
                            runCatching {
                                (if (preference.isFirstUserAd) ADUnitPlacements.Splash_Interstitial_Ad else ADUnitPlacements.Splash_Interstitial_Ad_Returning).apply {
                                    this.priority = AdsPriority.ADMOB
                                    position = 1
                                }
                            }.onSuccess { adUnit ->
                                preference.updateFirstUserAd()
                                adHelperModel.loadInterstitialAd(this@SplashNavigation, adUnit, {
                                    printNewLine("$screenHeading loadInterstitialAd calling for loaded ad")
                                    interstitialAdMob(it)
                                }, {
                                    interstitialAdMob(null)
                                }, adHoldRepository = true)
                            }.onFailure {
                                it.printStackTrace()
                            }
                        }

                    } else {
                        // Russia: Yandex ads
                        runCatching {
                            YandexAdPlacement.SplashInterstitial.apply { position = 1 }
                        }.onSuccess { adUnit ->
                            adHelperModel.loadInterstitialYandexAd(
                                adUnit,
                                {
                                    interstitialAdMob(it)
                                },
                                {
                                    interstitialAdMob(null)
                                },
                                true
                            )
                        }.onFailure {
                            it.printStackTrace()
                        }

                    }
                }
            }
            // Check Language Native
            if (isInternetAvailable() && !preference.getLanguageSelect) {
                printNewLine("SplashNavigation adHelperModel:${adHelperModel.remoteAfterLoad()}")
                if (adHelperModel.remoteAfterLoad().languageNative.show) {

                    if (!preference.isCurrentCountryRussia()) {
                        // Position 3 and the heading label this native ad separately from the
                        // splash ad at position 1.
                        val adUnit = ADUnitPlacements.LanguageNativeAd.apply { this.heading = "DefaultLanguageSelected" }
                        adHelperModel.loadNative(
                            adLayout = R.layout.bottom_ad_setting,
                            type = adUnit,
                            isShimmer = false,
                            function = languageNativeLoad,
                            onError1 = languageNativeError,
                            position = 3,
                            loading = false,
                            adHoldOnAppLevel = true
                        )
                    } else {
                        // Russia: Yandex ads
                        val adUnit = YandexAdPlacement.LanguageBanner.apply {
                            this.heading = "DefaultLanguageSelected"
                            this.position = 3
                        }
                        // A null ad counts as an error. Both outcomes set responseLanguageNative,
                        // unless the activity is already finishing.
                        adHelperModel.loadYandexBannerNative(adUnit, { ad: NativeAd? ->
                            if (!isFinishing) {
                                if (ad == null) {
                                    languageNativeError()
                                } else {
                                    languageNativeLoad(ad)
                                }
                            }
                        }, false, false)
                    }
                }
            }

        }, 7000)
    }


    /**
     * Continues routing only when the permission popup is closed. Otherwise permissionAllow
     * resumes the flow through afterPermissionRun.
     */
    fun runAfterInterstitialAd() {
        if (!isPermissionOpen) {
            checkForSubscriptionScreenORMoveHome()
        }

    }
    /**
     * Acts only on the nav_main or defaultSelectionLanguage destinations. A subscription
     * destination is chosen only when all of these hold: internet, a non-premium user, the
     * preference flag, remote show, and strategy 2. Every other case goes home. fromInterstitial
     * only suppresses going home, and the callers here use the default false. Example:
     * experimentType 3 with screenShow 2 opens the month/year screen; experimentType 4 with
     * screenShow 5 goes home.
     */
    private fun checkForSubscriptionScreenORMoveHome(fromInterstitial: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            val screenId = findNavController(R.id.splashGraph).currentDestination?.id
            val screenName =  findNavController(R.id.splashGraph).currentDestination?.label
            val isPremiumUser = billingModel.isUserPremium
            val subscriptionShow =  preference.getSubscriptionOfferRequiredToShowSplash
            printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome ScreenId:$screenId -- ScreenName:$screenName and IsFromInterstitial:$fromInterstitial and IsUserPremium: $isPremiumUser --  and SubscriptionShow: $subscriptionShow")
            if (screenId == R.id.nav_main || screenId == R.id.defaultSelectionLanguage) {
                if (isInternetAvailable()) {
                    if (!(billingModel.isUserPremium)) {
                        if (preference.getSubscriptionOfferRequiredToShowSplash) {
                            val subscriptionRemote = billingModel.remoteSubscription
                            printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome  and SubscriptionShow: ${subscriptionRemote.show} --  and SubscriptionStrategy: ${subscriptionRemote.strategy}")
                            if (subscriptionRemote.show && subscriptionRemote.strategy == 2) {
                                val navController = findNavController(R.id.splashGraph)
                                printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHom subscriptionRemote experimentType:${subscriptionRemote.experimentType}")

                                when (subscriptionRemote.experimentType) {
                                    1 -> {
                                        openSplashMonthYearSubscription(navController)
                                        printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome experimentType 1 Move To SplashFullSubscription.")
                                    }
                                    2 -> {
                                        openWeeklySubscription(navController)
                                        printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome experimentType 2 Move To SplashSubscriptionWeekly.")
                                    }

                                    3 -> {
                                        if (subscriptionRemote.screenShow == 1 || subscriptionRemote.screenShow == 2 || subscriptionRemote.screenShow == 3) {
                                            openSplashMonthYearSubscription(navController)
                                        } else {
                                            elseExperiment(fromInterstitial)
                                        }
                                    }

                                    4 -> {
                                        if (subscriptionRemote.screenShow == 1 || subscriptionRemote.screenShow == 2 || subscriptionRemote.screenShow == 3) {
                                            openWeeklySubscription(navController)
                                        } else {
                                            elseExperiment(fromInterstitial)
                                        }
                                    }

                                    else -> {
                                        elseExperiment(fromInterstitial)
                                    }
                                }
                            } else {
                                if (!fromInterstitial) {
                                    requestToHome()
                                }
                            }
                        } else {
                            printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome request To Home.")
                            if (!fromInterstitial) {
                                requestToHome()
                            }
                        }
                    } else {
                        printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome request To Home.")
                        if (!fromInterstitial) {
                            requestToHome()
                        }
                    }
                } else {
                    printNewLine("SplashNavigation checkForSubscriptionScreenORMoveHome request To Home.")
                    if (!fromInterstitial) {
                        requestToHome()
                    }
                }
            }
        }
    }

    private fun elseExperiment(fromInterstitial: Boolean) {
        if (!fromInterstitial) {
            requestToHome()
        }
    }

    /**
     * Picks the navigation action that matches the current destination. On any other destination
     * it does nothing.
     */
    private fun openWeeklySubscription(navController: NavController) {
        if (navController.currentDestination?.id == R.id.defaultSelectionLanguage) {
            navController.navigate(R.id.action_defaultSelectionLanguage_to_splashSubscriptionWeekly)
        } else if (navController.currentDestination?.id == R.id.nav_main) {
            navController.navigate(R.id.action_nav_main_to_splashSubscriptionWeekly)
        }
    }

    /**
     * Same destination matching as openWeeklySubscription, but it targets splashSubscription.
     */
    private fun openSplashMonthYearSubscription(navController: NavController) {
        if (navController.currentDestination?.id == R.id.defaultSelectionLanguage) {
            navController.navigate(R.id.action_defaultSelectionLanguage_to_splashSubscription)
        } else if (navController.currentDestination?.id == R.id.nav_main) {
            navController.navigate(R.id.action_nav_main_to_splashSubscription)
        }
    }

    /**
     * Opens HomeSpeedometer and finishes the splash. While paused, it only sets the requestToHome
     * flag, which onRestart replays.
     */
    fun requestToHome() {
        printNewLine("SplashNavigation requestToHome SplashPause:$splashPause")
        if (!splashPause) {
            val intent = Intent(this, HomeSpeedometer::class.java)
            finish()
            startActivity(intent)
        } else {
            requestToHome = true
        }
    }

    /**
     * Whether the user allows or declines, the flow continues through afterPermissionRun. Allowing
     * first runs the system location request, and both its grant and deny outcomes lead to the
     * same place. The isFinishing checks stop a closed splash from continuing.
     */
    override fun permissionAllow(isAllow: Boolean) {
        if (isAllow) {
            requestPermissionLocation {
                grantPermissions {
                    if (!isFinishing) {
                        isPermissionOpen = false
                        afterPermissionRun()
                    }
                }
                deniedPermissions {
                    // Handle denied permissions
                    if (!isFinishing) {
                        isPermissionOpen = false
                        afterPermissionRun()
                    }
                }
            }
        } else {
            isPermissionOpen = false
            afterPermissionRun()
        }
    }

    /**
     * Resumes the splash once the permission popup closes. Premium accounts continue after 1 s.
     * With a language already selected, it acts only if the timeout has passed: it shows the ad if
     * a response arrived and the splash is not paused, and otherwise routes on. With no language
     * selected and not paused, a timeout picks one of four branches by which ad responses arrived.
     * Before the timeout, both responses arriving stops the timer and finishes early.
     */
    private fun afterPermissionRun() {
        printNewLine("Permission Popup hide Completed")
        printNewLine("Permission Allow is required $isNativeAdLoaded")
        printNewLine("Permission $isSplashTimeOut and splash pause$splashPause")
        if (adHelperModel.isPremiumAccount()) {
            launch {
                delay(1000)
                runAfterInterstitialAd()
            }
        } else {
            if (preference.getLanguageSelect) {
                if (isSplashTimeOut) {
                    if (!adHelperModel.isPremiumAccount()) {
                        if (isNativeAdLoaded && !splashPause) {
                            loadSplashAdTimeOut()
                        } else {
                            runAfterInterstitialAd()
                        }

                    } else {
                        runAfterInterstitialAd()
                    }
                }
            } else {
                if (!splashPause) {
                    // Read before branching because it decides, when both responses arrived,
                    // whether the ad is shown or the flow goes straight to the language/onboarding
                    // routing.
                    val adInterstitialLoaded =  adHelperModel.adInterstitialIsLoadedYandexOrAdMob(position = 1, globalFound = true)
                    if (isSplashTimeOut) {

                        printNewLine("$screenHeading afterPermissionRun SplashTimeOut")
                        if (isNativeAdLoaded && responseLanguageNative) {

                            printNewLine("$screenHeading afterPermissionRun both ad respond.")
                            if (adInterstitialLoaded) {

                                printNewLine("$screenHeading afterPermissionRun loaded interstitial ad")
                                loadSplashAdTimeOut()
                            } else {

                                printNewLine("$screenHeading afterPermissionRun Native ad loaded.")
                                checkAndLoadLanguage()
                            }
                        } else if (responseLanguageNative) {
                            printNewLine("$screenHeading responseLanguageNative afterPermissionRun Native ad loaded.")
                            checkAndLoadLanguage()
                        } else if (isNativeAdLoaded) {
                            printNewLine("$screenHeading isNativeAdLoaded afterPermissionRun loaded interstitial ad")
                            loadSplashAdTimeOut()
                        } else {

                            printNewLine("$screenHeading afterPermissionRun both ad not response.")
                            runAfterInterstitialAd()
                        }
                    } else {

                        printNewLine("$screenHeading afterPermissionRun not SplashTimeOut")
                        if (isNativeAdLoaded && responseLanguageNative) {
                            countDownTimer?.cancel()
                            countDownTimer = null
                            workingAfterTimeout()
                        }
                    }  }
            }

        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivitySplashNavigationBinding
        get() = ActivitySplashNavigationBinding::inflate

    override val screenViewModel: PreferenceModel
        get() = preference

    override val screenHeading: String
        get() = "SplashScreen"

    override fun onScreenViewCreated(binding: ActivitySplashNavigationBinding) {
        log("Splash_Screen", "Show", true)
        startNextScreen()
    }

    override val updateMode: Int
        get() = 0

    override val isHideStatusBar: Boolean
        get() = false
    /**
     * Routing after the ad. If onboarding has not been shown, it opens OnBoardingActivity and
     * finishes the splash. Otherwise premium users go home, and everyone else gets PaywallUi with
     * the default placement, marked as coming from onboarding.
     */
    private fun checkAndLoadLanguage() {
        val pref = PrefUtil(this)
        if (!pref.isOnboardingShown) {
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
        } else {
            if (billingModel.isUserPremium) {
                requestToHome()
            } else {
                startActivity(
                    Intent(this, PaywallUi::class.java)
                        .putExtra(MyConstants.PAYWALL_TYPE, MyConstants.PLACEMENT_DEFAULT)
                        .putExtra(MyConstants.FROM, MyConstants.FROM_ONBOARDING)
                )
            }
        }
    }


    /**
     * Replaces any running timer with a new one of countTime ms and 1000 ms ticks. Example with
     * 7000: splashTime drops 6000, 5000, 4000, 3000, 2000 over the first five ticks. So, without
     * isFromContinue, a loaded ad can end the wait from the fifth tick, about 4 s in. If it never
     * loads, onFinish continues at 7 s.
     */
    fun startCountDownTimer(countTime: Long = 0, isFromContinue: Boolean = false, screenIndex: Int = 0): CountDownTimer {
        printNewLine("$screenHeading startCountDownTimer called from screen:$screenIndex")
        this.splashTime = countTime
        countDownTimer?.cancel()
        countDownTimer = null
        // True when the remote config turns the language native ad off. In that case only the
        // full-screen ad response matters, as it does when a language is already selected.
        val languageAdRequired = !adHelperModel.remoteAfterLoad().languageNative.show
        // CountDownTimer calls onTick once at start and then every 1000 ms. splashTime drops 1000
        // per tick, so it follows the time left and the "< 3000" test is met in the last seconds
        // of the countdown; otherwise isFromContinue allows the early exit, and failing both,
        // onFinish decides.
        val timer = object : CountDownTimer(splashTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val interstitialAdResponse = adHelperModel.adInterstitialIsLoadedYandexOrAdMob(position = 1, globalFound = true)

                printNewLine("$splashScreenHeading Time:$millisUntilFinished AdLoaded:$interstitialAdResponse and LanguageNative:$responseLanguageNative and Language Ad Required:$languageAdRequired")
                splashTime -= 1000
                if (preference.getLanguageSelect || languageAdRequired) {
                    // The timer cancels itself before continuing, so later ticks and onFinish do
                    // not run workingAfterTimeout again.
                    if (interstitialAdResponse && (isFromContinue || splashTime < 3000)) {
                        countDownTimer?.cancel()
                        lifecycleScope.launch {
                            printNewLine("$splashScreenHeading startCountDownTimer getDefaultLanguageSelect interstitialAdResponse:$interstitialAdResponse and TimeRemaining:$splashTime and fromContinue:$isFromContinue")
                            workingAfterTimeout()
                        }
                    }

                } else {
                    // With a language screen still ahead, both the language native and the
                    // full-screen ad must have answered before the early exit.
                    if (responseLanguageNative && interstitialAdResponse) {
                        if (isFromContinue || splashTime < 3000) {
                            countDownTimer?.cancel()
                            lifecycleScope.launch {
                                printNewLine("$splashScreenHeading startCountDownTimer responseLanguageNative:$responseLanguageNative ---- interstitialAdResponse:$interstitialAdResponse and TimeRemaining:$splashTime and fromContinue:$isFromContinue")
                                workingAfterTimeout()
                            }
                        }
                    }
                }
            }

            // Continues even when no ad has answered, so the splash never waits longer than
            // countTime.
            override fun onFinish() {
                val interstitialAdResponse = adHelperModel.adInterstitialIsLoadedYandexOrAdMob(position = 1, globalFound = true)
                lifecycleScope.launch {
                    printNewLine("$splashScreenHeading startCountDownTimer onFinish responseLanguageNative:$responseLanguageNative ---- interstitialAdResponse:$interstitialAdResponse and TimeRemaining:$splashTime and fromContinue:$isFromContinue")
                    workingAfterTimeout()
                }
            }

        }
        // Stored so onStop, onDestroy and loadSplashAdTimeOut can cancel it. It is also returned
        // to the caller.
        countDownTimer = timer
        timer.start()
        return timer
    }

    /**
     * Marks the wait as over. It shows the ad only when the popup is closed, the splash is not
     * paused and the agreement is accepted. Otherwise afterPermissionRun or onRestart sees
     * isSplashTimeOut and continues later.
     */
    fun workingAfterTimeout() {
        isSplashTimeOut = true

        printNewLine("SplashNavigation workingAfterTimeout isPermissionOpen: $isPermissionOpen and splashPause: $splashPause and screenViewModel.splashAgreement: ${screenViewModel.splashAgreement}")
        if (!isPermissionOpen && !splashPause && screenViewModel.splashAgreement) {
            loadSplashAdTimeOut()
        }
    }

    /**
     * Returns the launched Job. It waits 500 ms, stops the timer, then shows the splash ad for
     * free users or goes home for premium users. While the permission popup is open it does
     * nothing, and afterPermissionRun calls it again later.
     */
    private fun loadSplashAdTimeOut() = lifecycleScope.launch {
        delay(500)
        countDownTimer?.cancel()
        countDownTimer = null
        printNewLine("SplashNavigation loadSplashAdTimeOut   isPermissionOpen: $isPermissionOpen and adHelperModel.isPremiumAccount(): ${adHelperModel.isPremiumAccount()}")
        if (!isPermissionOpen && !adHelperModel.isPremiumAccount()) {
            Log.e("CHECK_MY_SPLASH", "ad: $ad")
            // App-open objects, from Yandex or the mediation SDK, use the app-open show path.
            // Anything else, including null after a failed load, uses the interstitial show path.
            val adCheck = if (ad is AppOpenAd || ad is AppOpenAds) {
                1
            } else {
                0
            }
            Log.e("CHECK_MY_SPLASH", "adCheck: $adCheck")
            if (adCheck == 1) {
                printNewLine("SplashNavigationn loadSplashAdTimeOut checkShowAdYandexOrAdMob SplashOpenAppAd")
                adHelperModel.checkShowAdYandexOrLoomitAppOpen(this@SplashNavigation, false, position = 1) {
                    printNewLine("$screenHeading checkShowAdYandexOrAdMobAppOpen called")
                    adClosedResponse(it)
                }
            } else {
                printNewLine("SplashNavigationn loadSplashAdTimeOut checkShowAdYandexOrAdMob SplashInterstitialAd")
                adHelperModel.checkShowAdYandexOrLoomitAd(this@SplashNavigation, true, position = 1) {
                    printNewLine( "$screenHeading checkShowAdYandexOrAdMob called")
                    adClosedResponse(it)
                }
            }
        } else if (!isPermissionOpen && adHelperModel.isPremiumAccount()) {
            printNewLine("SplashNavigation loadSplashAdTimeOut called")
            requestToHome()
        }
    }
    /**
     * Runs after the splash ad finishes or is skipped. For a closed ad with no language selected
     * and the language native loaded, the language routing runs from the first check. When a
     * language is selected, or no native ad loaded, it runs from the second. When closed is false,
     * it routes immediately. A finishing activity is ignored.
     */
    private fun adClosedResponse(closed: Boolean) {
        printNewLine("$screenHeading adClosedResponse $closed")
        if (!isFinishing) {
            if (closed) {
                if (!preference.getLanguageSelect) {
                    if (adHelperModel.checkLanguageNativeLoaded()) {
                        checkAndLoadLanguage()
                    }
                }
                // No language screen follows in the other cases, so the splash moves on here.
                if (preference.getLanguageSelect || !adHelperModel.checkLanguageNativeLoaded()) checkAndLoadLanguage()
            } else {
                checkAndLoadLanguage()
            }
        }
    }
}
