/*
 * Hosts the speedometer home screen. In portrait it builds a toolbar, a side drawer and a pager
 * with bottom navigation; in landscape it uses on-screen ride buttons instead. Both orientations
 * show analog, digital and map fragments in a ViewPager. Ride control runs through the start,
 * pause and stop handlers, which check location and notification permission, start or stop
 * GpsServices and set the RideState on the ride view model. LiveData observers then pass time,
 * location, satellite, state and odometer updates to whichever fragments exist. Around this it
 * handles ad consent, home ads with a refresh timer tied to onResume and onPause, interstitial
 * preloading, paywalls, rating prompts and a notification-permission sheet, with activity-result
 * launchers registered during setup feeding results back into these flows.
 */
package gps.speedometer.digihud.odometer.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.location.LocationManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdConsentManager
import com.fast.adhelper.YandexAdPlacement
import com.fast.adhelper.printNewLine
import com.fast.billingclient.databinding.PerformanceAppDetailBinding
import com.fast.billingclient.utils.openAppNotWorkingPopup
import com.fast.room.database.utils.ConvertIntoDate
import com.fast.room.database.utils.CurrentDate
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.belrivio.firebase.NativeBannerRemote
import com.belrivio.firebase.RemoteAdSettings
import com.belrivio.firebase.RemoteConfig
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.Fragment.AnalogScreen
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.Fragment.MapScreen
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.adapter.findAnalogFragment
import gps.speedometer.digihud.odometer.adapter.findDigitalFragment
import gps.speedometer.digihud.odometer.adapter.findMapFragment
import gps.speedometer.digihud.odometer.adapter.viewPagerAdapter
import gps.speedometer.digihud.odometer.databinding.ActivityHomeSpeedometerBinding
import gps.speedometer.digihud.odometer.databinding.AppBarHomeSpeedometerBinding
import gps.speedometer.digihud.odometer.databinding.HomeBarMenuBinding
import gps.speedometer.digihud.odometer.databinding.HomeScreenBinding
import gps.speedometer.digihud.odometer.databinding.HomeScreenDetailBinding
import gps.speedometer.digihud.odometer.databinding.NotificationHistoryBinding
import gps.speedometer.digihud.odometer.databinding.UnitSelectBinding
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import gps.speedometer.digihud.odometer.languageOptions.LanguagePopup
import gps.speedometer.digihud.odometer.listeners.FragmentChanges
import gps.speedometer.digihud.odometer.popWindows.AppThemeListener
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.popWindows.ExitBottomAdSheet
import gps.speedometer.digihud.odometer.popWindows.ExitRatingPopUp
import gps.speedometer.digihud.odometer.popWindows.NotificationPermission
import gps.speedometer.digihud.odometer.popWindows.PermissionAskFrom
import gps.speedometer.digihud.odometer.popWindows.PermissionHandler
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.popWindows.SubscriptionShortListener
import gps.speedometer.digihud.odometer.popWindows.SubscriptionShortOffer
import gps.speedometer.digihud.odometer.popWindows.ThemeSettingDialog
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.Subscription.SubscriptionOffer
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.CustomDrawerListener
import gps.speedometer.digihud.odometer.utils.DrawerToggle
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.browse
import gps.speedometer.digihud.odometer.utils.changeViewSelectedColor
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import gps.speedometer.digihud.odometer.utils.checkNotificationPermission
import gps.speedometer.digihud.odometer.utils.checkOverlayPermission
import gps.speedometer.digihud.odometer.utils.createBottomNavigation
import gps.speedometer.digihud.odometer.utils.hideNavigationLandScape
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.isLandScape
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.showMessageGpsNotFound
import gps.speedometer.digihud.odometer.utils.showStatusBar
import gps.speedometer.digihud.odometer.utils.toast
import gps.speedometer.digihud.odometer.utils.updateRemoteZero
import gps.speedometer.digihud.odometer.utils.changePathColor
import gps.speedometer.digihud.odometer.utils.ChangePosition
import gps.speedometer.digihud.odometer.utils.ImplementLayout
import gps.speedometer.digihud.odometer.utils.setStatusBarColor
import gps.speedometer.digihud.odometer.utils.showNavigationSystem1
import gps.speedometer.digihud.odometer.utils.hideNavigationSystem
import gps.speedometer.digihud.odometer.utils.changeColor
import gps.speedometer.digihud.odometer.utils.openSettingCustomPopup
import gps.speedometer.digihud.odometer.utils.requestPermissionLocation
import gps.speedometer.digihud.odometer.utils.requestPermissionNotification
import gps.speedometer.digihud.odometer.utils.ConvertIntoDate1
import gps.speedometer.digihud.odometer.utils.CurrentDate1
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the fragment, permission-popup, rating, theme and subscription-offer callbacks
 * itself, so dialogs and fragments report back by calling methods on this activity.
 */
class HomeSpeedometer : BaseActivity<ActivityHomeSpeedometerBinding, PreferenceModel>(),
    FragmentChanges, PermissionPopUp.eventPermission,
    ExitRatingPopUp.RatingClicks, PermissionHandler, AppThemeListener,
    SubscriptionShortListener {
    /**
     * Bound from the mainView stub in portrait only; it stays null in landscape, so every drawer
     * access goes through a safe call.
     */
    var bindingHome: HomeScreenBinding? = null
    /**
     * Created fresh by the landscape setup or by implementContent just before initViewPager adds
     * the three screens to it.
     */
    private var adapterSpeedometer: viewPagerAdapter? = null
    /**
     * Set when the app-bar stub inflates in implementLayout; holds the toolbar, the timer label,
     * the exit-full-screen button and the host with the ad containers.
     */
    private var bindingMain: AppBarHomeSpeedometerBinding? = null
    /**
     * Set when the drawer menu stub inflates; implementNavigationMenuClick wires its entries and
     * checkPremium hides some of them.
     */
    private var bindingMenu: HomeBarMenuBinding? = null
    /**
     * Bound to the app-bar host's root; carries the pager, bottom navigation, progress bar and
     * both ad containers used by refreshRequestAd and checkPremium.
     */
    private var bindingContent: HomeScreenDetailBinding? = null
    /**
     * Set only in landscape, to the activity's root binding, whose optional views hold the ride
     * buttons and the ad layout.
     */
    private var bindingLandscape: ActivityHomeSpeedometerBinding? = null
    /**
     * Assigned at the start of startServiceForRide; being lateinit, reading it before any ride
     * start would throw.
     */
    lateinit var mLocationManager: LocationManager

    /**
     * True for two seconds after a back press that showed the exit toast; a second press inside
     * that window leaves the app.
     */
    private var isBackPress = false
    private var isStartAfterAdShowing = false
    /**
     * Chooses what a granted location permission resumes: false (set by startRunningRide) starts
     * the ride service, true (set by currentLocation) centres the map fragment.
     */
    private var locationPermissionMap = false
    /**
     * Kept so checkPremium can hide the premium item when a purchase result arrives after the menu
     * was built.
     */
    private var menu1: Menu? = null
    /**
     * Created on first access through HomeSpeedometerRideViewModelProvider; holds the RideState
     * and the LiveData streams that initViewPager observes.
     */
    private val homeModel: RideViewModel by lazy { HomeSpeedometerRideViewModelProvider(this, null, null, null)() as RideViewModel }
    /**
     * Opens the overlay permission settings page started by runtimePermissionForUser.
     */
    private var permissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Launches History from the toolbar badge or the drawer; its RESULT_OK can trigger the rating
     * window.
     */
    private var historyResultHandler: ActivityResultLauncher<Intent>? = null
    /**
     * Launches the paywall and the subscription offer; its callback restores full-screen state and
     * re-checks premium status.
     */
    private var registerSubscriptionResult: ActivityResultLauncher<Intent>? = null
    /**
     * Launches History after a ride is stopped with isFromStop true; its result is handled like
     * historyResultHandler.
     */
    var historyDetailRating: ActivityResultLauncher<Intent>? = null
    /**
     * Id of the ride just stopped, read from the view model on the IO dispatcher in
     * stopRunningRide.
     */
    var currentId: Long = 0

    private var notificationBinding: NotificationHistoryBinding? = null
    /**
     * Used as the prefix of most log lines printed here.
     */
    override val screenHeading: String get() {
        return "HomeSpeedometer"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityHomeSpeedometerBinding get() {
        return HomeSpeedometerBindingInflater
    }

    override val screenViewModel: PreferenceModel get() {
        return preference
    }

    /**
     * Tied to the same showFullScreen preference that decides whether btnExitFullScreen is
     * visible.
     */
    override val isHideStatusBar: Boolean get() {
        return preference.showFullScreen
    }

    /**
     * Lazy, so the consent manager is built with this activity as context only when consent is
     * first checked.
     */
    private val adConsentManager by lazy { AdConsentManager(this@HomeSpeedometer) }

    /**
     * Runs the one-time screen setup: consent, analytics, orientation, the portrait or landscape
     * layout, and registration of the activity-result launchers. AndroidX rejects
     * registerForActivityResult once the activity is started, so the launchers are registered here
     * and stored in fields for later clicks.
     */
    override fun onScreenViewCreated(bindingScreen: ActivityHomeSpeedometerBinding) {
        Timber.d("HomeSpeedometer is created")

        // If a ride service is already running in background window mode but the floating-window
        // flag is off, the flag is turned back on so it matches the running service.
        if (preference.getSelectedWindowMode == WindowMode.Background && !preference.getFloatingWindow && isServiceRunning(
                GpsServices::class.java
            )
        ) {
            preference.setFloatingWindow(true)
        }


        // Only portrait has the exit-full-screen button; its icon is tinted with the user's chosen
        // colour.
        if (!isLandScape()) {
            //full screen exit button customization
            val img1 =
                ContextCompat.getDrawable(this@HomeSpeedometer, R.drawable.minimize_full)
            img1?.setTint(preference.getCurrentColor)
            bindingMain?.btnExitFullScreen?.setImageDrawable(img1)
        }

        // Analytics events use an fo_ prefix for first-time users and up_ for returning ones; the
        // same split recurs throughout the file.
        if (preference.isFirstUser) {
            log1("fo_home_screen_shown", "fo_home_screen_shown", true)
        } else {
            log1("up_home_screen_shown", "up_home_screen_shown", true)
        }

        // Without stored consent the consent flow runs first, and its callback receives an error
        // or null. The open-app ad is requested either way while the activity is alive, but
        // loadAfterConsent, with its ads and follow-up prompts, runs only when the error is null.
        if (!adConsentManager.isAdConsentAlreadyGiven()) {
            adConsentManager.runAdConsentFromUser(false) {
                if (applicationContext is App) {
                    if (!isFinishing) {
                        (applicationContext as App).loadOpenAppAd(true)
                        if (!isFinishing) {
                            if (it != null) {
                                printNewLine("${screenHeading} AdConsentManager Failed to Consent Because of ${it.message}")
                            } else {
                                printNewLine("${screenHeading} AdConsentManager user gaven Consent")
                                loadAfterConsent()
                            }
                        }

                    }
                }
            }
        } else {
            printNewLine("${screenHeading} AdConsentManager user gaven Consent already")
        }

        // Runs inside the lifecycle scope, so the action is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            onScreenViewCreatedAction()
        }

        // Result from the paywall or subscription offer. The system bars are hidden again (always
        // in landscape, in portrait only in full screen). A RESULT_OK whose data carries
        // isFromStartStop continues the start/stop toggle. checkPremium runs on every result, so
        // ads disappear if a purchase went through.
        registerSubscriptionResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                printNewLine("HomeSpeedometer registerSubscriptionResult Subscription:${billingModel.isUserPremium()}")

                if (this@HomeSpeedometer.isLandScape()) {
                    this@HomeSpeedometer.hideNavigationSystem()
                } else {
                    if (preference.showFullScreen) {
                        this@HomeSpeedometer.hideNavigationSystem()
                    }
                }

                if (preference.showFullScreen) {
                    bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                } else {
                    bindingMain?.btnExitFullScreen?.visibility = View.GONE
                }

                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data != null) {
                        val isFromStartStops =
                            data.getBooleanExtra(Constants.isFromStartStop, false)
                        if (isFromStartStops) {
                            if (!isFinishing) {
                                startStopImplement()
                            }
                        }
                    }
                }
                checkPremium()
            }


        // A saved landscape display makes onDisplayChange set a landscape requestedOrientation;
        // the activity can then be recreated into the landscape branch below.
        when (preference.getSelectedDisplay) {
            DisplayType.NormalLandscape1x -> {
                onDisplayChange()
            }
            DisplayType.NormalLandscape -> {
                onDisplayChange()
            }
            else -> {
            }
        }


        // Portrait branch: the inflate listener has to be set before inflate() so the stub's view
        // is bound and implementLayout builds the toolbar, drawer and pager.
        if (!isLandScape()) {
            bindingScreen.mainView?.setOnInflateListener { _, view ->
                bindingHome = HomeScreenBinding.bind(view)
                implementLayout(bindingHome!!)
            }
            bindingScreen.mainView?.inflate()
            // In full screen the system bars are hidden; otherwise the root asks for the
            // system-window insets to be applied again.
            if (preference.showFullScreen) {
                hideNavigationLandScape()
            } else {
                bindingScreen.root.requestFitSystemWindows()
            }
            if (preference.showFullScreen) {
                bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
            } else {
                bindingMain?.btnExitFullScreen?.visibility = View.GONE
            }
            // On Android 13+ with consent already stored, the notification sheet comes first, and
            // the subscription offer follows when permission already exists. In every other case,
            // including Android 13+ without consent, openSettingPopup runs and may lead on to the
            // subscription offer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && adConsentManager.isAdConsentAlreadyGiven()) {
                if (!checkNotificationPermission()) {
                    openCustomNotificationPermission(PermissionAskFrom.Other)
                } else {
                    checkForSubscriptionOffer()
                }
            } else {
                openSettingPopup()
            }
        } else {
            // Landscape branch: the root binding itself holds the pager and the ride buttons, so
            // bindingLandscape is the same object as bindingScreen.
            adapterSpeedometer = viewPagerAdapter(supportFragmentManager)
            bindingLandscape = bindingScreen
            // Billing connects only when online. The landscape ad loads here only for non-premium
            // users who already consented; otherwise loadAfterConsent loads it after consent.
            if (isInternetAvailable()) {
                billingModel.startConnection()
                if (!billingModel.isUserPremium()) {
                    if (adConsentManager.isAdConsentAlreadyGiven()) {
                        bindingLandscape?.adLayout?.let {
                            implementAds(it, it)
                        }
                    }
                }
            }
            // The bottom navigation is linked to the pager only when both optional views exist in
            // this layout.
            bindingScreen.speedometerViewpager?.let {
                initViewPager(it)
                bindingScreen.bottomNavigation?.let { navigationLabels ->
                    navigationLabels.createBottomNavigation(
                        it, preference.getCurrentColor
                    )
                }
            }

            // setNextScreenDisplay is given the current page index (0 if there is no pager). When
            // it returns true, the display is applied again through onDisplayChange; when it
            // returns false, the digital fragment gets implementSelectionMode instead.
            bindingScreen.btnRotate?.setOnClickListener {
                if (preference.setNextScreenDisplay(bindingScreen.speedometerViewpager?.currentItem ?: 0)) {
                    onDisplayChange()
                } else {
                    val fragment = supportFragmentManager.findDigitalFragment()
                    fragment?.implementSelectionMode()
                }
            }
            bindingScreen.btnPause?.setOnClickListener {
                pauseSpeedometer()
            }
            // A stopped ride goes through startStopSpeedometer to start. Any other state stops at
            // once with isFromStop true, which opens History afterwards.
            bindingScreen.btnStartStop?.setOnClickListener {
                if (homeModel.getCurrentState == RideState.Stop) {
                    startStopSpeedometer()
                } else {
                    stopRunningRide(true)
                }
            }
            // Reset is forwarded only while GpsServices runs, so pressing it with no active ride
            // does nothing.
            bindingScreen.btnReset?.setOnClickListener { view ->
                if (isServiceRunning(GpsServices::class.java)) {
                    homeModel.setReset(view.context)
                }
            }
            bindingScreen.btnMirror?.setOnClickListener {
                changeHub()
            }
            bindingScreen.btnSetting?.setOnClickListener {
                openSettingScreen()
            }
            // Reset visibility comes from the showReset preference, read once during setup.
            bindingScreen.btnReset?.visibility =
                if (preference.showReset) View.VISIBLE else View.GONE
            hideNavigationLandScape()
        }

        // Result of the overlay settings page: RESULT_OK runs homeButtonPress again to restart the
        // floating window. Either way, the system bars and the exit button return to their
        // full-screen state.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    homeButtonPress()
                }
                if (isLandScape()) {
                    hideNavigationSystem()
                } else {
                    if (preference.showFullScreen) {
                        hideNavigationSystem()
                    }
                }

                if (preference.showFullScreen) {
                    bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                } else {
                    bindingMain?.btnExitFullScreen?.visibility = View.GONE
                }
            }

        // Both History launchers prompt for a rating only after RESULT_OK, only for users who have
        // not rated, and only when online; checkAndLoadRatingWindow then limits it by date.
        historyResultHandler =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (!preference.getIsRating && isInternetAvailable()) {
                        checkAndLoadRatingWindow()
                    }
                }
            }

        historyDetailRating =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (!preference.getIsRating && isInternetAvailable()) {
                        checkAndLoadRatingWindow()
                    }
                }
            }

    }

    /**
     * Receives native-banner load results. Only a NativeAd, not an error, can start the refresh
     * countdown, and only when remote config asks for refresh. refreshTime is multiplied by 1000,
     * so a value of 30 gives 30000. The timer calls timerCallBack, which requests a new ad whose
     * result lands back here, repeating the cycle.
     */
    private val resultNativeBanner: (Any?) -> Unit = {
        printNewLine("${screenHeading} HomeNativeBannerExperiment called")
        // Handle the result (Exception? or NativeAd)
        if (it is NativeAd && !isFinishing) {
            val isNeedRefreshNative =
                remoteConfigNative.refresh.nativeRefresh.toRefresh
            printNewLine("${screenHeading} HomeNativeBannerExperiment isNeedRefreshNative:${isNeedRefreshNative}")
            // Start refresh ad timer
            if (isNeedRefreshNative) {
                adHelperModel.nativeRefresh = remoteConfigNative.refresh.nativeRefresh.refreshTime * 1000L
                adHelperModel.startCountDownTimer(timerCallBack)
            }
        }
    }

    /**
     * Continues setup once consent is given. Portrait loads the home ad for online non-premium
     * users, then runs the notification prompt or the unit-settings popup. Landscape only loads
     * its ad.
     */
    private fun loadAfterConsent() {
        if (!isLandScape()) {
            if (isInternetAvailable()) {
                if (!billingModel.isUserPremium()) {
                    bindingMain?.homeSpeedometerHost?.adLayout?.let {
                        implementAds(it, it)
                    }
                }
            }
            // Android 13+ asks for notification permission at runtime. AfterConsent tells onCancel
            // to still show the subscription offer if the user declines.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!checkNotificationPermission()) {
                    openCustomNotificationPermission(PermissionAskFrom.AfterConsent)
                } else {
                    checkForSubscriptionOffer()
                }
            } else
                openSettingPopup()
        } else {
            bindingLandscape?.adLayout?.let {
                implementAds(it, it)
            }
        }
    }


    /**
     * Shows the speed-unit picker only once: setSettingSet(true) is stored as soon as the dialog
     * is built, so closing it in any way does not bring it back. If the setting was already made,
     * it goes straight to the subscription offer check.
     */
    private fun openSettingPopup() {
        if (!preference.isSettingSet()) {
            val bindingSetting = UnitSelectBinding.inflate(layoutInflater)
            // Pre-checks the saved unit and colours all three buttons against that checked id; any
            // unit other than MPH or KNOT falls back to the km/h button.
            when (preference.getSelectedUnit) {
                SpeedUnits.MPH -> {
                    bindingSetting.radioButtonMPH.isChecked = true
                    bindingSetting.radioButtonKM.changeColor(R.id.radioButtonMPH)
                    bindingSetting.radioButtonMPH.changeColor(R.id.radioButtonMPH)
                    bindingSetting.radioButtonKnot.changeColor(R.id.radioButtonMPH)
                }
                SpeedUnits.KNOT -> {
                    bindingSetting.radioButtonKnot.isChecked = true
                    bindingSetting.radioButtonKM.changeColor(R.id.radioButtonKnot)
                    bindingSetting.radioButtonMPH.changeColor(R.id.radioButtonKnot)
                    bindingSetting.radioButtonKnot.changeColor(R.id.radioButtonKnot)
                }
                else -> {
                    bindingSetting.radioButtonKM.isChecked = true
                    bindingSetting.radioButtonKM.changeColor(R.id.radioButtonKM)
                    bindingSetting.radioButtonMPH.changeColor(R.id.radioButtonKM)
                    bindingSetting.radioButtonKnot.changeColor(R.id.radioButtonKM)
                }
            }
            preference.setSettingSet(true)

            // Each change recolours all three buttons against the newly checked id.
            bindingSetting.radioGroupUnit.setOnCheckedChangeListener { _, checkId ->
                bindingSetting.radioButtonKM.changeColor(checkId)
                bindingSetting.radioButtonMPH.changeColor(checkId)
                bindingSetting.radioButtonKnot.changeColor(checkId)
            }
            openSettingCustomPopup(
                R.string.speed_unit,
                bindingSetting.root,
                R.string.done,
                preference.getCurrentColor,
                R.string.cancel,
                R.color.grey_white,
                R.color.item_card_color2,
                {
                    // The first callback saves the unit from the checked button, testing MPH, then
                    // KM, otherwise KNOT. It then pushes the unit and the distance unit to each
                    // speedometer fragment that exists, so open screens update without being
                    // recreated.
                    if (!isFinishing) {
                        preference.putSelectedUnit(
                            when {
                                bindingSetting.radioButtonMPH.isChecked -> {
                                    SpeedUnits.MPH
                                }
                                bindingSetting.radioButtonKM.isChecked -> {
                                    SpeedUnits.KMPH
                                }
                                else -> {
                                    SpeedUnits.KNOT
                                }
                            }
                        )
                        val fragmentManager = supportFragmentManager
                        fragmentManager.findAnalogFragment()?.implementSelectedUnit(
                            preference.getSelectedUnit.unit,
                            preference.getUnitDistance
                        )
                        fragmentManager.findDigitalFragment()?.implementSelectedUnit(
                            preference.getSelectedUnit.unit,
                            preference.getUnitDistance
                        )
                        fragmentManager.findMapFragment()?.implementSelectedUnit(
                            preference.getSelectedUnit.unit,
                            preference.getUnitDistance
                        )
                    }
                },
                {
                    // The second callback goes on to the subscription offer check.
                    if (!isFinishing) {
                        checkForSubscriptionOffer()
                    }
                }
            )
        } else {
            checkForSubscriptionOffer()
        }
    }


    /**
     * Shows SubscriptionShortOffer only if remote config selects it, the preference says the popup
     * is due, and the user is not premium. The remote rule is strategy 2 and show true, plus
     * either experimentType 0 or experimentType 3 or 4 with screenShow 2 or 3. For example,
     * experimentType 4 with screenShow 3 qualifies; screenShow 1, or experimentType 5, does not.
     */
    private fun checkForSubscriptionOffer() {
        printNewLine("Billing ${screenHeading} checkForSubscriptionOffer calledRemoteSubscription:${Gson().toJson(billingModel.remoteSubscription)} --- FirstUser:${preference.isFirstUser} ---After24HourCheck:${preference.getSubscriptionOfferRequiredToShowPopup}--- IsPremiumUser:${adHelperModel.isPremiumAccount()}")
        val remoteSubscription = billingModel.remoteSubscription
        val requiredToShowSubscriptionOffer =
            (remoteSubscription.strategy == 2 &&
                    remoteSubscription.show &&
                    (
                            remoteSubscription.experimentType == 0 ||
                                    when (remoteSubscription.experimentType) {
                                        3 -> {
                                            remoteSubscription.screenShow == 2 || remoteSubscription.screenShow == 3
                                        }
                                        4 -> {
                                            remoteSubscription.screenShow == 2 || remoteSubscription.screenShow == 3
                                        }
                                        else -> false
                                    }
                            ))
        printNewLine("Billing ${screenHeading} checkForSubscriptionOffer requiredToShowSubscriptionOffer:${requiredToShowSubscriptionOffer}")
        if (requiredToShowSubscriptionOffer && preference.getSubscriptionOfferRequiredToShowPopup && !adHelperModel.isPremiumAccount()) {
            printNewLine("Billing ${screenHeading} checkForSubscriptionOffer showing SubscriptionOptionDialog")
            // Registering this activity as the listener routes the offer's claim back to
            // onClaimClick.
            SubscriptionShortOffer().apply {
                registerListener(this@HomeSpeedometer)
            }.show(supportFragmentManager, "SubscriptionShortOffer")
        }
    }


    /**
     * Older ad path, driven by remoteAfterLoad flags. When home_Native.show is set, the home ad
     * loads in portrait only, as native or banner depending on isNative, with Yandex banners in
     * Russia. When exit_Native.show is set, an exit ad loads as well.
     */
    private fun implementAdsOld(
        layout1: FrameLayout?,
        adPlacement: ADUnitPlacements,
        isNative: Boolean
    ) {
        val it = adHelperModel.remoteAfterLoad()
        Log.e("CHECK_EXIT_NATIVE", "it: $it")
        if (it.home_Native.show) {
            if (!isLandScape()) {
                if (isNative) {
                    if (!preference.isCurrentCountryRussia) {
                        adHelperModel.loadNative(
                            layout1, type = adPlacement,
                            isShimmer = true,
                            adLayout = com.fast.adhelper.R.layout.animated_ad,
                            adLayoutFacebook = com.fast.adhelper.R.layout.custom_native_facebook,
                            loading = !isLandScape(),
                            adHoldOnAppLevel = false
                        )
                    } else {
                        adHelperModel.loadBannerYandex(
                            YandexAdPlacement.HomeBanner,
                            layout1,
                            isShimmer = true,
                            adHoldOnAppLevel = false
                        ) { _, _ ->
                        }
                    }
                } else {
                    printNewLine("Banner Ad is requesting")
                    if (!preference.isCurrentCountryRussia) {
                        layout1?.let {
                            adHelperModel.loadBanner(this, adPlacement, it)
                        }
                    } else {
                        adHelperModel.loadBannerYandex(
                            YandexAdPlacement.HomeBanner,
                            layout1,
                            isShimmer = true,
                            adHoldOnAppLevel = false
                        ) { _, _ ->
                        }
                    }

                }
            }
        }
        // The exit ad is requested with no container and held at the app or repository level, at
        // position 10.
        if (it.exit_Native.show) {

            if (preference.isCurrentCountryRussia) {
                adHelperModel.loadYandexBannerNative(
                    YandexAdPlacement.ExitBanner.apply {
                        this.position = 10
                    }, adHoldOnRepository = true
                )
            } else {
                adHelperModel.loadNative(
                    type = ADUnitPlacements.Exit_native.apply {
                        this.heading = "ExitBottomNative"
                        this.adChoicesPlacement = 2
                    },
                    isShimmer = false,
                    adLayout = R.layout.bottom_exit_ad,
                    adHoldOnAppLevel = true,
                    position = 10
                )
            }
        }
    }

    /**
     * Newer native-banner path: a non-zero remote position moves the ad into adLayoutBottom when
     * that view exists. Results go through resultNativeBanner, which may start the refresh timer.
     */
    private fun implementAdsNew1(layout1: FrameLayout?, remoteConfigNative: NativeBannerRemote) {
        var adLayout: FrameLayout? = layout1
        if (remoteConfigNative.position != 0) {
            bindingContent?.adLayoutBottom?.let {
                adLayout = bindingContent?.adLayoutBottom
            }
        }
        printNewLine("${screenHeading} HomeNativeBannerExperiment implementAdsNew1 called ResponseRemoteConfig:${Gson().toJson(remoteConfigNative)}")
        adHelperModel.requestLoadNativeBanner(
            remote = remoteConfigNative,
            frameLayout = adLayout,
            isShimmer = true,
            result = {
                printNewLine("${screenHeading} HomeNativeBannerExperiment requestLoadNativeBanner result called")
                resultNativeBanner(it)
            },
            request = {
                printNewLine("${screenHeading} HomeNativeBannerExperiment requestLoadNativeBanner request called AdType:${it.name}")
            }
        )
    }

    /**
     * Yandex side of strategy 2: both branches send the same HomeBanner request, so isNative does
     * not change what loads.
     */
    private fun loadYandexAd(
        layout1: FrameLayout?,
        isNative: Boolean
    ) {
        if (isNative) {
            adHelperModel.loadBannerYandex(
                YandexAdPlacement.HomeBanner,
                layout1,
                isShimmer = true,
                adHoldOnAppLevel = false
            ) { _, _ ->
            }
        } else {
            adHelperModel.loadBannerYandex(
                YandexAdPlacement.HomeBanner,
                layout1,
                isShimmer = true,
                adHoldOnAppLevel = false
            ) { _, _ ->
            }
        }
    }

    /**
     * Picks the container, placement and loader for the home ad from remote values. Position 0 or
     * 1 means a native ad (0 top, 1 bottom), 2 selects HomeBanner60 and any other value
     * HomeBanner30. Strategy 2 goes to implementAdsNew1, or to Yandex in Russia; any other
     * strategy goes to implementAdsOld with the chosen placement.
     */
    private fun implementAds(layout1: FrameLayout, bottomLayout: FrameLayout?) {
        val remoteConfigNative = adHelperModel.remoteAfterLoadNativeBanner()
        val positionHomeBanner = adHelperModel.remoteAfterLoadHomeBanner()
        val isNativeCalling = positionHomeBanner == 0L || positionHomeBanner == 1L
        // Every position except the top one prefers the bottom ad container when it exists
        var adLayout: FrameLayout? = layout1
        if (positionHomeBanner != 0L) {
            bindingMain?.homeSpeedometerHost?.adLayoutBottom?.let {
                adLayout = it
            }
        }
        val adPlacement: ADUnitPlacements
        if (!isNativeCalling) {
            if (positionHomeBanner == 2L) {
                adPlacement = ADUnitPlacements.HomeBanner60.apply {
                    heading = "HomeBanner60"
                }
            } else {
                adPlacement = ADUnitPlacements.HomeBanner30.apply {
                    heading = "HomeBanner30"
                }
            }
        } else {
            // Native strategy 1 uses the baseline placement and any other strategy the
            // native-banner placement; the heading only records top or bottom.
            if (remoteConfigNative.strategy == 1) {
                adPlacement = ADUnitPlacements.HomeNativeBaseline.apply {
                    heading = if (positionHomeBanner != 0L) "HomeNativeBottom" else "HomeNativeTop"
                }
            } else {
                adPlacement = ADUnitPlacements.Home_Native_Banner.apply {
                    heading = if (positionHomeBanner != 0L) "HomeNativeBottom" else "HomeNativeTop"
                }
            }
            printNewLine("${screenHeading} HomeNativeBannerExperiment strategy:${remoteConfigNative.strategy} and adSelected:${adPlacement}")
        }
        printNewLine("HomeBanner A/B Testing values NativeCalling:${isNativeCalling} ---- Layout:${adLayout != null} --- adPlacement:${Gson().toJson(adPlacement)}")
        printNewLine("${screenHeading} implementAds called remoteAfterLoadNativeBanner Current Strategy:${remoteConfigNative.strategy}")
        // implementAdsNew1 receives layout1, not adLayout, and picks its own container from the
        // native-banner position rather than the home-banner one.
        if (remoteConfigNative.strategy == 2) {
            if (!adHelperModel.isCurrentCountryRussia()) {
                implementAdsNew1(layout1, remoteConfigNative)
            } else {
                loadYandexAd(adLayout, isNativeCalling)
            }
        } else {
            implementAdsOld(adLayout, adPlacement, isNativeCalling)
        }

    }


    /**
     * Stops the native refresh countdown while the screen is not in front; onResume restarts it.
     */
    override fun onPause() {
        adHelperModel.pauseCountDownTimer()
        super.onPause()
    }

    /**
     * Preloads the shared start/stop interstitial when either remote flag is on. It loads only
     * when neither ad slot 1 nor slot 2 is already requested or loaded, so an ad in flight or
     * ready is not requested twice; a null requested state counts as not requested. On the AdMob
     * side the priority comes from stop_Interstitial even when only the start flag is on.
     */
    private fun startStopInterstitial(it: RemoteAdSettings) {
        if (it.start_Interstitial.show || it.stop_Interstitial.show) {
            val splashAdRequested =
                adHelperModel.adRequestedYandexOrAdMob(1, true) ?: false
            val stopAdRequested =
                adHelperModel.adRequestedYandexOrAdMob(2, true) ?: false
            val splashAdLoaded =
                adHelperModel.adInterstitialIsLoadedYandexOrAdMob(1, true)
            val stopAdLoaded =
                adHelperModel.adInterstitialIsLoadedYandexOrAdMob(2, true)
            val isAdPrepared =
                !splashAdRequested && !stopAdRequested && !splashAdLoaded && !stopAdLoaded
            if (!preference.isCurrentCountryRussia) {
                // runCatching catches anything thrown while configuring the placement; the failure
                // is only printed, and the ride carries on without an ad.
                runCatching {
                    ADUnitPlacements.Start_Stop_Interstitial_Ad.apply {
                        this.priority =
                            adHelperModel.findAdsPriority(
                                it.stop_Interstitial.priority
                            )

                        this.heading = "StartStopInterstitial"
                        this.position = 2
                    }
                }.onSuccess { mAIInter ->
                    printNewLine("AdRepository splashAdRequested:${splashAdRequested} -- stopAdRequested:${stopAdRequested}-- splashAdLoaded:${splashAdLoaded} -- stopAdLoaded:${stopAdLoaded}")
                    if (isAdPrepared) {
                        adHelperModel.loadInterstitialAd(
                            this@HomeSpeedometer,
                            adUnitPlacements = mAIInter,
                            adHoldRepository = true
                        )
                    } else {
                        printNewLine("HomeSpeedometer some condition from above are wrong")
                    }
                }.onFailure { error ->
                    error.printStackTrace()
                }
            } else {
                runCatching {
                    val yandexMAIInter = YandexAdPlacement.StartStopInterstitial
                    yandexMAIInter.heading = "StartStopInterstitial"
                    yandexMAIInter.position = 2
                    yandexMAIInter
                }.onSuccess { yandexMAIInter ->
                    printNewLine("AdRepository Yandex splashAdRequested:${splashAdRequested} -- stopAdRequested:${stopAdRequested}-- splashAdLoaded:${splashAdLoaded} -- stopAdLoaded:${stopAdLoaded}")
                    if (isAdPrepared) {
                        adHelperModel.loadInterstitialYandexAd(
                            adPlacement = yandexMAIInter,
                            adHoldRepository = true
                        )
                    } else {
                        printNewLine("HomeSpeedometer some condition from above are wrong")
                    }
                }.onFailure { error ->
                    error.printStackTrace()
                }
            }
        }
    }


    /**
     * Builds the portrait chrome from two view stubs. Each inflate listener is set before its
     * inflate() call so the bindings exist afterwards. The app bar inflates first, which sets
     * bindingContent before colorChange, run from the menu setup, reads the pager position.
     */
    private fun implementLayout(homeBinding: HomeScreenBinding) {
        homeBinding.appBarHomeSpeedometer.setOnInflateListener { _, view ->
            bindingMain = AppBarHomeSpeedometerBinding.bind(view)
            setSupportActionBar(bindingMain!!.toolbar)
            // The drawer toggle links the toolbar's navigation icon to the drawer; both
            // description strings reuse the same framework string.
            val toggle = DrawerToggle(
                this@HomeSpeedometer,
                homeBinding.drawerLayout,
                bindingMain!!.toolbar,
                android.R.string.cancel,
                android.R.string.cancel
            )
            toggle.setListener(object : CustomDrawerListener {
                // The ad refresh pauses while the drawer is open.
                private val adRefreshListener = HomeSpeedometerDrawerListener(this@HomeSpeedometer)
                override fun onDrawerOpened() = adRefreshListener.onDrawerOpened()
                // Besides forwarding to adRefreshListener, closing the drawer hides the system
                // bars again when full screen is on.
                override fun onDrawerClosed() {
                    adRefreshListener.onDrawerClosed()
                    if (preference.showFullScreen) {
                        this@HomeSpeedometer.hideNavigationSystem()
                    }
                }
            })
            homeBinding.drawerLayout.addDrawerListener(toggle)
            toggle.isDrawerIndicatorEnabled = true
            toggle.syncState()
            // Leaving full screen clears the preference, shows the action bar, navigation bar and
            // status bar, sets the status bar colour for the current theme, and asks for insets to
            // be applied again.
            bindingMain?.btnExitFullScreen?.onceClickInTime {
                preference.setShowFullScreen(false)
                actionBar?.show()
                supportActionBar?.show()
                showNavigationSystem1()
                showStatusBar()
                setStatusBarColor(if (isSystemThemeDark()) R.color.main_black else R.color.background_color)
                if (preference.showFullScreen) {
                    bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                } else {
                    bindingMain?.btnExitFullScreen?.visibility = View.GONE
                }
                bindingScreen?.root?.requestFitSystemWindows()
            }

            // bindingContent binds the same root that homeSpeedometerHost exposes, so both
            // bindings point at one set of views.
            bindingMain?.homeSpeedometerHost?.root?.let { root ->
                bindingContent = HomeScreenDetailBinding.bind(root)
                implementContent()
            }

            bindingMain?.lblTimer?.visibility = if (preference.showClock) View.VISIBLE else View.GONE
            // Same gate as the landscape setup: online, not premium, and consent already stored.
            if (isInternetAvailable()) {
                billingModel.startConnection()
                if (!billingModel.isUserPremium()) {
                    if (adConsentManager.isAdConsentAlreadyGiven()) {
                        bindingMain?.homeSpeedometerHost?.adLayout?.let {
                            implementAds(it, it)
                        }
                    }
                }
            }

        }

        homeBinding.appBarHomeSpeedometer.inflate()

        // The menu binding must exist before implementNavigationMenuClick wires the drawer
        // entries, which is why that call sits inside this listener.
        homeBinding.menuLayout.setOnInflateListener { _, view ->
            printNewLine("Menu Layout Inflate completed")
            bindingMenu = HomeBarMenuBinding.bind(view)
            bindingMenu?.darkModeLayout?.setOnClickListener {
                Timber.d("Dark Mode Item Click")
            }
            bindingMenu?.imgBackPress?.setOnClickListener {
                homeBinding.drawerLayout.close()
            }
            implementNavigationMenuClick(bindingMenu!!)
        }
        homeBinding.menuLayout.inflate()
        if (preference.showClock) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }

    }

    /**
     * Creates a new pager adapter, colours the progress bar, fills the pager and links the bottom
     * navigation to it in the current colour.
     */
    private fun implementContent() {
        adapterSpeedometer = viewPagerAdapter(supportFragmentManager)
        bindingContent?.let { content ->
            content.progressBar.setIndicatorColor(preference.getCurrentColor)
            initViewPager(content.speedometerViewpager)
            content.bottomNavigation.createBottomNavigation(
                content.speedometerViewpager,
                preference.getCurrentColor
            )
        }
    }

    /**
     * The menu exists only in portrait; landscape returns true with an empty menu. The premium
     * item uses a custom action view, which handles its own clicks, so that view gets a listener
     * here in addition to the case in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!isLandScape()) {
            menuInflater.inflate(R.menu.home_speedometer, menu)
            menu1 = menu
            implementHistory(menu)
            menu1?.findItem(R.id.action_premium)?.setVisible(!billingModel.isUserPremium())
            printNewLine("${screenHeading} OptionsMenu is created")
            menu.findItem(R.id.action_premium).actionView?.setOnClickListener {
                if (preference.isFirstUser) {
                    log1(
                        "fo_home_premium_btn_click",
                        "fo_home_premium_btn_click",
                        true
                    )
                } else {
                    log1("up_home_premium_btn_click", "up_home_premium_btn_click", true)
                }
                showSubscriptionFragment()
            }

        }
        return true
    }

    /**
     * The history item's action view carries a badge. It starts hidden, StopSpeedometer shows it
     * after a ride, and opening History hides it again. The current page number is passed to
     * History as an extra.
     */
    private fun implementHistory(menu: Menu) {
        menu.findItem(R.id.action_history).actionView?.apply {
            notificationBinding = NotificationHistoryBinding.bind(this)
            notificationBinding?.badgeTextView?.visibility = View.GONE
            notificationBinding?.root?.setOnClickListener {
                printNewLine("$screenHeading history screen is calling")

                if (preference.isFirstUser) {
                    log1("fo_history_btn_click", "fo_history_btn_click", true)
                } else {
                    log1("up_history_btn_click", "up_history_btn_click", true)
                }
                historyResultHandler?.launch(Intent(this@HomeSpeedometer, History::class.java).apply {
                    this.putExtra(Constants.constantPageNo, preference.getCurrentScreen)
                })


                notificationBinding?.badgeTextView?.visibility = View.GONE
            }
        }


    }

    /**
     * Maps the saved display type to an orientation. The two portrait types lock portrait; any
     * other type locks landscape and logs the landscape event. ImplementLayout is then called for
     * the new orientation.
     */
    private fun checkForLandScape() {
        requestedOrientation = when (preference.getSelectedDisplay) {
            DisplayType.NormalPortrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            DisplayType.NormalPortrait1x -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> {
                if (preference.isFirstUser) {
                    log1("fo_landscape_btn_click", "fo_landscape_btn_click", true)
                } else {
                    log1("up_landscape_btn_click", "up_landscape_btn_click", true)
                }
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        printNewLine("Current Activity Orientation is LandScape ${isLandScape()}")
        this.ImplementLayout()
    }

    override fun onDisplayChange() {
        printNewLine("onDisplayChange is called")
        checkForLandScape()
    }


    /**
     * Settings is started after finish(), so this home screen leaves the back stack; Settings
     * receives the current page number.
     */
    override fun openSettingScreen() {
        if (preference.isFirstUser) {
            log1("fo_sidemenu_setting_btn_click", "fo_sidemenu_setting_btn_click", true)
        } else {
            log1("up_sidemenu_setting_btn_click", "up_sidemenu_setting_btn_click", true)
        }
        Intent(this@HomeSpeedometer, Settings::class.java).apply {
            this.putExtra(Constants.constantPageNo, preference.getCurrentScreen)
            finish()
            startActivity(this)
        }
    }

    /**
     * Mirrors the screen vertically. scaleY becomes 1 when isScaleTypeHub() is true and -1
     * otherwise, then setScaleTypeHub() records the change. Both orientations apply it to
     * bindingCurrent.
     */
    override fun changeHub() {
        val scaling = if (preference.isScaleTypeHub()) 1f else -1f

        if (isLandScape()) {
            bindingCurrent?.root?.scaleY = scaling
        } else {
            bindingCurrent?.root?.scaleY = scaling
        }

        preference.setScaleTypeHub()
    }

    /**
     * Entry point for the start/stop action. Every branch ends in startStopImplement; the rating,
     * remote-config and subscription checks only decide whether that call is also guarded by
     * isFinishing. For example, strategy 2 with experimentType 3 and screenShow 1 makes
     * startStopSubscriptionRequiredToShow false, and the toggle runs unguarded.
     */
    override fun startStopSpeedometer() {
        if (preference.isFirstUser) {
            log1("fo_start_trip_click", "fo_start_trip_click", true)
        } else {
            log1("up_start_trip_click", "up_start_trip_click", true)
        }
        if (!App.isSubscriptionScreenLoaded && !preference.getIsRating) {
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean(RemoteConfig.Subscription_SETTING)
            ) {
                if (isInternetAvailable()) {
                    val remoteSubscription = billingModel.remoteSubscription
                    val startStopSubscriptionRequiredToShow =
                        !(remoteSubscription.strategy == 2 &&
                                when (remoteSubscription.experimentType) {
                                    3 -> {
                                        remoteSubscription.screenShow != 3
                                    }
                                    4 -> {
                                        remoteSubscription.screenShow != 3
                                    }
                                    else -> false
                                })
                    printNewLine("HomeSpeedometer startStopCounter startStopSubscriptionRequiredToShow:$startStopSubscriptionRequiredToShow")
                    if (startStopSubscriptionRequiredToShow) {
                        if (!isFinishing) {
                            startStopImplement()
                        }
                    } else {
                        startStopImplement()
                    }
                } else {
                    startStopImplement()
                }
            } else {
                startStopImplement()
            }
        } else {
            startStopImplement()
        }
    }


    /**
     * Toggles by state: Running or Pause stops the ride without opening History, Stop starts one,
     * and any other state does nothing.
     */
    private fun startStopImplement() {
        isStartAfterAdShowing = false
        if (homeModel.getCurrentState == RideState.Running || homeModel.getCurrentState == RideState.Pause) {
            printNewLine("Current Status ${homeModel.getCurrentState}")
            stopRunningRide()
        } else if (homeModel.getCurrentState == RideState.Stop) {
            startRunningRide()
        }
    }

    /**
     * Without location permission, the explanation popup is shown and permissionAllow continues
     * once the user answers; locationPermissionMap false makes a grant start the ride.
     */
    private fun startRunningRide() {
        locationPermissionMap = false
        if (!checkLocationPermission()) {
            val permissionPopUp = PermissionPopUp()


            if (permissionPopUp.dialog != null && permissionPopUp.dialog?.isShowing != false) {
                return
            }

            permissionPopUp.show(supportFragmentManager, "PermissionDialog")
        } else {
            startServiceForRide()
        }
    }

    /**
     * Starts or resumes a ride. With GPS off it shows the not-found message and returns. A fresh
     * start increments App.startStopCounter, saves whether the floating window applies, starts
     * GpsServices, sets Running, and then preloads the start/stop interstitial. If the service is
     * already running, only a paused ride is set back to Running.
     */
    private fun startServiceForRide(

    ) {
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checking status of gps enabled or disabled
        if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showMessageGpsNotFound({
                })
            return
        }

        if (!isServiceRunning(GpsServices::class.java)) {
            printNewLine("$screenHeading startStopCounter:${App.startStopCounter}")
            App.startStopCounter++
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13+ the service starts only with notification permission. Otherwise
                // the permission flow runs with StartTrip, and onAllow starts the service after a
                // grant; the counter increment and the interstitial preload still happen here.
                if (checkNotificationPermission()) {
                    preference.setFloatingWindow(preference.getSelectedWindowMode == WindowMode.Background)
                    startService(Intent(this@HomeSpeedometer, GpsServices::class.java))
                    homeModel.setCurrentState(RideState.Running)
                } else {
                    openCustomNotificationPermission(PermissionAskFrom.StartTrip)
                }
            } else {
                preference.setFloatingWindow(preference.getSelectedWindowMode == WindowMode.Background)
                // Android 12+ uses startService here. Older versions use
                // ContextCompat.startForegroundService, which on Android 8 to 11 lets the service
                // start from the background provided it then calls startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startService(Intent(this@HomeSpeedometer, GpsServices::class.java))
                } else {
                    ContextCompat.startForegroundService(
                        this@HomeSpeedometer,
                        Intent(
                            this@HomeSpeedometer,
                            GpsServices::class.java
                        )
                    )
                }
                homeModel.setCurrentState(RideState.Running)
            }

            startStopInterstitial(adHelperModel.remoteAfterLoad())
        } else {
            if (RideState.Pause == homeModel.getCurrentState) {
                homeModel.setCurrentState(RideState.Running)
            }
        }
        printNewLine("$screenHeading current state ${homeModel.getCurrentState}")
    }

    /**
     * The service stops and the state becomes Stop before the ride id is read on the IO
     * dispatcher. History then opens on the main thread only when isFromStop is true and the
     * activity is still alive.
     */
    private fun stopRunningRide(isFromStop: Boolean = false) {
        App.isStartStop = true
        stopService(Intent(this@HomeSpeedometer, GpsServices::class.java))
        homeModel.setCurrentState(RideState.Stop)
        updateRemoteZero()
        printNewLine("$screenHeading is in stop")
        launch(Dispatchers.IO) {
            printNewLine("Home Running2")
            currentId = homeModel.getCurrentRideId
            printNewLine("Home Running3 $currentId")
            withContext(Dispatchers.Main) {
                if (isFromStop && !isFinishing) {
                    historyDetailRating?.launch(
                        Intent(this@HomeSpeedometer, History::class.java).apply {
                            this.putExtra(Constants.constantPageNo, preference.getCurrentScreen)
                        }
                    )
                    // The finished ride's detail opens on top of History, after the stop interstitial.
                    stopRunningRideNavigation(this@HomeSpeedometer, isFromStop)
                }
            }
        }
    }

    /**
     * Answer from PermissionPopUp. A decline shows a toast. An accept runs the system request: a
     * grant either starts the ride or, when currentLocation set locationPermissionMap, centres the
     * map. Every outcome hides the system bars again in landscape or full screen and restores the
     * exit button.
     */
    override fun permissionAllow(isAllow: Boolean) {
        if (this@HomeSpeedometer.isLandScape()) {
            this@HomeSpeedometer.hideNavigationSystem()
        } else {
            if (preference.showFullScreen) {
                this@HomeSpeedometer.hideNavigationSystem()
            }
        }

        if (preference.showFullScreen) {
            bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
        } else {
            bindingMain?.btnExitFullScreen?.visibility = View.GONE
        }
        if (!isAllow) {
            toast(getString(R.string.required_location_permission)).ChangePosition()
        } else {
            requestPermissionLocation {
                grantPermissions {
                    if (!isFinishing) {
                        if (this@HomeSpeedometer.isLandScape()) {
                            this@HomeSpeedometer.hideNavigationSystem()
                        } else {
                            if (preference.showFullScreen) {
                                this@HomeSpeedometer.hideNavigationSystem()
                            }
                        }

                        if (!locationPermissionMap) {
                            startServiceForRide()
                        } else {
                            supportFragmentManager.findMapFragment()?.setCurrentLocation()
                        }

                        if (preference.showFullScreen) {
                            bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                        } else {
                            bindingMain?.btnExitFullScreen?.visibility = View.GONE
                        }
                    }
                }
                deniedPermissions {
                    if (!isFinishing) {
                        if (this@HomeSpeedometer.isLandScape()) {
                            this@HomeSpeedometer.hideNavigationSystem()
                        } else {
                            if (preference.showFullScreen) {
                                this@HomeSpeedometer.hideNavigationSystem()
                            }
                        }

                        toast(getString(R.string.required_location_permission)).ChangePosition()

                        if (preference.showFullScreen) {
                            bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                        } else {
                            bindingMain?.btnExitFullScreen?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Pause button: a Running ride becomes Pause. Any other state goes to startServiceForRide,
     * which resumes a paused ride or, from Stop, starts a new one.
     */
    override fun pauseSpeedometer() {
        if (preference.isFirstUser) {
            log1("fo_pause_click", "fo_pause_click", true)
        } else {
            log1("up_pause_click", "up_pause_click", true)
        }
        isStartAfterAdShowing = false
        printNewLine("$screenHeading before pause code state is ${homeModel.getCurrentState}")
        when (homeModel.getCurrentState) {
            RideState.Running -> {
                homeModel.setCurrentState(RideState.Pause)
            }
            else -> {
                startServiceForRide()
            }
        }
        printNewLine("$screenHeading after pause code state is ${homeModel.getCurrentState}")
    }

    /**
     * Stop request from a fragment: the history badge is shown, and only a Running or Paused ride
     * is stopped; isFromStop is passed on to decide whether History opens.
     */
    override fun StopSpeedometer(isFromStop: Boolean) {
        if (preference.isFirstUser) {
            log1("fo_stop_trip_butn_click", "fo_stop_trip_butn_click", true)
        } else {
            log1("up_stop_trip_butn_click", "up_stop_trip_butn_click", true)
        }
        isStartAfterAdShowing = false
        notificationBinding?.badgeTextView?.visibility = View.VISIBLE
        if (homeModel.getCurrentState == RideState.Running ||
            homeModel.getCurrentState == RideState.Pause
        ) {
            stopRunningRide(isFromStop)
        }
    }

    /**
     * Map location request: it uses the same permission popup, but locationPermissionMap true
     * makes a grant centre the map instead of starting a ride.
     */
    override fun currentLocation() {
        locationPermissionMap = true
        val permissionPopUp = PermissionPopUp()
        if (permissionPopUp.dialog != null && permissionPopUp.dialog?.isShowing != false) {
            return
        }
        permissionPopUp.show(supportFragmentManager, "PermissionDialog")

    }


    /**
     * The toolbar home icon opens the drawer from the left, and premium opens the paywall; the
     * super call still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> bindingHome?.drawerLayout?.openDrawer(Gravity.LEFT)
            R.id.action_premium -> {
                if (preference.isFirstUser) {
                    log1(
                        "fo_home_premium_btn_click",
                        "fo_home_premium_btn_click",
                        true
                    )
                } else {
                    log1("up_home_premium_btn_click", "up_home_premium_btn_click", true)
                }
                showSubscriptionFragment()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Recolours the drawer logo and the bottom navigation. The old and new indices come from the
     * current page: page 0 gives new 2 and old 1, page 1 gives new 0 and old 2, and page 2 gives
     * new 1 and old 0. With no pager, page 0 is used.
     */
    private fun colorChange() {
        bindingMenu?.appLogo?.let {
            it.changePathColor(
                "pathAppColor", R.drawable.ic_main_app,
                preference.getCurrentColor
            )
        }

        val position = bindingContent?.speedometerViewpager?.currentItem ?: 0
        var newPosition = 2
        var oldPosition = 1
        when (position) {
            1 -> {
                newPosition = 0
                oldPosition = 2
            }
            2 -> {
                newPosition = 1
                oldPosition = 0
            }
        }

        bindingContent?.bottomNavigation?.changeViewSelectedColor(
            position,
            oldPosition,
            newPosition,
            preference.getCurrentColor
        )
    }

    /**
     * Wires each drawer entry; most entries close the drawer after acting.
     */
    private fun implementNavigationMenuClick(bindingMenu: HomeBarMenuBinding) {
        //Color change method below
        colorChange()
        // The app-not-working dialog uses the dark card colour in dark theme and the user colour
        // for its exit button; dismissing it restores the full-screen state.
        bindingMenu.appNotWorkingLayout.onceClickInTime {
            bindingHome?.drawerLayout?.close()
            val binding = PerformanceAppDetailBinding.inflate(layoutInflater)
            binding.cardDetail.setCardBackgroundColor(
                resources.getColor(
                    if (this@HomeSpeedometer.isSystemThemeDark()) com.fast.billingclient.R.color.background_color2
                    else R.color.background_color1
                )
            )
            binding.btnExit.setTextColor(preference.getCurrentColor)
            binding.btnExit.background?.setTint(preference.getCurrentColor)
            val dialog = this@HomeSpeedometer.openAppNotWorkingPopup(binding)
            binding.btnExit.setOnClickListener {
                dialog?.dismiss()
                if (preference.showFullScreen) {
                    this@HomeSpeedometer.hideNavigationSystem()
                }
                if (preference.showFullScreen) {
                    bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
                } else {
                    bindingMain?.btnExitFullScreen?.visibility = View.GONE
                }
            }
        }

        // Like openSettingScreen, this finishes the home screen before starting Settings.
        bindingMenu.settingLayout.setOnClickListener {
            Intent(this@HomeSpeedometer, Settings::class.java).apply {
                this.putExtra(Constants.constantPageNo, preference.getCurrentScreen)
                finish()
                startActivity(this)
                bindingHome?.drawerLayout?.close()
            }
        }

        // History opened from the drawer uses the same launcher as the toolbar badge, so its
        // RESULT_OK can also trigger the rating window.
        bindingMenu.historyLayout.setOnClickListener {
            Intent(this@HomeSpeedometer, History::class.java).apply {
                this.putExtra(Constants.constantPageNo, preference.getCurrentScreen)
                historyResultHandler?.launch(this)
                bindingHome?.drawerLayout?.close()
            }
        }

        bindingMenu.darkModeLayout.setOnClickListener {
            if (preference.isFirstUser) {
                log1("fo_apptheme_click", "fo_apptheme_click", true)
            } else {
                log1("up_apptheme_click", "up_apptheme_click", true)
            }

            ThemeSettingDialog.openThemeDialog(this@HomeSpeedometer)
            bindingHome?.drawerLayout?.close()
        }

        bindingMenu.languageLayout.setOnClickListener {
            if (!isFinishing) {
                val languagePopup = LanguagePopup()
                languagePopup.show(supportFragmentManager, "Language")
            }
            bindingHome?.drawerLayout?.close()
        }

        bindingMenu.privacyLayout.setOnClickListener {
            this@HomeSpeedometer.browse("https://www.privacy.example/privacy-policy-apps.html")
            bindingHome?.drawerLayout?.close()
        }
        // Sharing is wrapped in try/catch, so a failure to start the chooser is only printed.
        bindingMenu.shareLayout.setOnClickListener {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                //Subject below
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Speedometer")
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "GPS Speedometer is a free GPS-based app that shows useful speed, time, and distance information for your journey. Check it out now.\n\n https://share.example/app\n\n"
                )
                startActivity(Intent.createChooser(shareIntent, "choose one" as CharSequence))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bindingMenu.feedbackLayout.onceClickInTime {
            startActivity(Intent(this@HomeSpeedometer, FeedbackForm::class.java))
            bindingHome?.drawerLayout?.close()
        }

        // The rate entry gets a listener only while the user has not rated; otherwise it is
        // hidden, and hideRatingMenu updates it later. setFromBackPress(false) marks this prompt
        // as not coming from the back button.
        if (!preference.getIsRating) {
            bindingMenu.rateUsLayout.setOnClickListener {
                if (!preference.getIsRating) {
                    preference.setFromBackPress(false)
                    showRateDialog(isFromRateUs = true, fromHistory = false)
                }
                bindingHome?.drawerLayout?.close()
            }
        } else
            bindingMenu.rateUsLayout.visibility = View.GONE

        // The premium and restore entries are active only for non-premium users; checkPremium
        // hides them after a purchase.
        if (!billingModel.isUserPremium()) {
            bindingMenu.premiumLayout.setOnClickListener {
                if (preference.isFirstUser) {
                    log1(
                        "fo_home_premium_btn_click",
                        "fo_home_premium_btn_click",
                        true
                    )
                } else {
                    log1("up_home_premium_btn_click", "up_home_premium_btn_click", true)
                }
                showSubscriptionFragment()
                bindingHome?.drawerLayout?.close()
            }
            bindingMenu.restorePurchasesLayout.setOnClickListener {
                bindingHome?.drawerLayout?.close()
            }
        } else {
            bindingMenu.premiumLayout.visibility = View.GONE
            bindingMenu.restorePurchasesLayout.visibility = View.GONE
        }

        // launchSubscriptionPage runs on the IO dispatcher, and the drawer is closed back on the
        // main thread.
        bindingMenu.paymentAndSubscriptionLayout.setOnClickListener {
            launch(Dispatchers.IO) {
                launchSubscriptionPage(this@HomeSpeedometer)
                withContext(Dispatchers.Main) {
                    bindingHome?.drawerLayout?.close()
                }
            }
        }
    }

    /**
     * Shows ExitRatingPopUp with the FromHistory flag as an argument; it does nothing once the
     * activity is finishing.
     */
    private fun showRateDialog(isFromRateUs: Boolean = false, fromHistory: Boolean = false) {
        if (!isFinishing) {
            val ratingPopUp = ExitRatingPopUp()
            val bundle = Bundle()
            bundle.putBoolean("FromHistory", fromHistory)
            ratingPopUp.arguments = bundle
            ratingPopUp.show(supportFragmentManager, "RateDialogFragment")
        }
    }

    /**
     * Fills the pager with Analog (0), Digital (1) and Map (2), the indices colorChange relies on.
     * offscreenPageLimit 2 keeps all three fragments alive, so the fragment lookups in the
     * observers below can reach each of them. The start page comes from the intent's page extra,
     * defaulting to 0.
     */
    private fun initViewPager(viewPager: ViewPager) {
        adapterSpeedometer?.addFragment(AnalogScreen(), "Analog")
        adapterSpeedometer?.addFragment(DigitalSpeed(), "Digital")
        adapterSpeedometer?.addFragment(MapScreen(), "Map")
        // in both cases pager has same adapter and other configureation
        viewPager.adapter = adapterSpeedometer
        viewPager.offscreenPageLimit = 2
        viewPager.currentItem = (viewPager.context as HomeSpeedometer).intent.getIntExtra("page", 0)

        homeModel.getUpdateRideTime.removeObserver { time ->
            if (isLandScape()) {
                supportFragmentManager.findAnalogFragment()?.updateTimeText(time)
                supportFragmentManager.findDigitalFragment()?.updateTimeText(time)
                supportFragmentManager.findMapFragment()?.updateTimeText(time)
            } else {
                bindingMain?.lblTimer?.setTimerText(time)
                supportFragmentManager.findMapFragment()?.updateTimeText(time)
            }
        }
        // Ride time goes to every fragment in landscape; in portrait it goes to the toolbar timer
        // label and the map fragment.
        homeModel.getUpdateRideTime.observe(this@HomeSpeedometer) { time ->
            if (isLandScape()) {
                supportFragmentManager.findAnalogFragment()?.updateTimeText(time)
                supportFragmentManager.findDigitalFragment()?.updateTimeText(time)
                supportFragmentManager.findMapFragment()?.updateTimeText(time)
            } else {
                bindingMain?.lblTimer?.setTimerText(time)
                supportFragmentManager.findMapFragment()?.updateTimeText(time)
            }
        }

        homeModel.updateLocationInformation.removeObserver {
            supportFragmentManager.findAnalogFragment()?.updateLocationInformation(it)
            supportFragmentManager.findDigitalFragment()?.updateLocationInformation(it)
            supportFragmentManager.findMapFragment()?.updateLocationInformation(it)
        }
        // Location updates go to whichever of the three fragments exist; satellite updates go only
        // to the analog and digital ones.
        homeModel.updateLocationInformation.observe(this@HomeSpeedometer) {
            supportFragmentManager.findAnalogFragment()?.updateLocationInformation(it)
            supportFragmentManager.findDigitalFragment()?.updateLocationInformation(it)
            supportFragmentManager.findMapFragment()?.updateLocationInformation(it)
        }
        homeModel.getUpdatedSatelliteInfo.removeObserver {
            supportFragmentManager.findAnalogFragment()?.updateSatelliteInformation(it)
            supportFragmentManager.findDigitalFragment()?.updateSatelliteInformation(it)
        }
        homeModel.getUpdatedSatelliteInfo.observe(this@HomeSpeedometer) {
            supportFragmentManager.findAnalogFragment()?.updateSatelliteInformation(it)
            supportFragmentManager.findDigitalFragment()?.updateSatelliteInformation(it)
        }
        homeModel.isCurrentStateChange.removeObserver {
            printNewLine("$screenHeading current state update")
            if (isLandScape()) {
                when (it) {
                    RideState.Pause -> {
                        bindingLandscape?.btnPause?.visibility = View.VISIBLE
                        bindingLandscape?.btnStartStop?.setImageResource(R.drawable.ic_start)
                        bindingLandscape?.btnPause?.changePathColor(
                            "image",
                            R.drawable.ic_play_landscape,
                            preference.getCurrentColor
                        )
                    }
                    RideState.Stop -> {
                        bindingLandscape?.btnPause?.visibility = View.GONE
                        bindingLandscape?.btnStartStop?.changePathColor(
                            "image",
                            R.drawable.ic_play_landscape,
                            preference.getCurrentColor
                        )
                    }
                    else -> {
                        bindingLandscape?.btnStartStop?.setImageResource(R.drawable.ic_start)
                        bindingLandscape?.btnPause?.visibility = View.VISIBLE
                        bindingLandscape?.btnPause?.changePathColor(
                            "image",
                            R.drawable.ic_pause_landspace,
                            preference.getCurrentColor
                        )
                    }
                }
            } else {
                supportFragmentManager.findAnalogFragment()?.implementRideState(it)
                supportFragmentManager.findDigitalFragment()?.implementRideState(it)
                supportFragmentManager.findMapFragment()?.implementRideState(it)
            }
        }

        // Landscape swaps its own buttons, while portrait lets each fragment apply the state.
        // Pause shows the play icon on the pause button; Stop hides the pause button and tints the
        // play icon on the start/stop button; Running shows the pause icon.
        homeModel.isCurrentStateChange.observe(this@HomeSpeedometer) {
            printNewLine("$screenHeading current state update")
            if (isLandScape()) {
                when (it) {
                    RideState.Pause -> {
                        bindingLandscape?.btnPause?.visibility = View.VISIBLE
                        bindingLandscape?.btnStartStop?.setImageResource(R.drawable.ic_start)
                        bindingLandscape?.btnPause?.changePathColor(
                            "image",
                            R.drawable.ic_play_landscape,
                            preference.getCurrentColor
                        )
                    }
                    RideState.Stop -> {
                        bindingLandscape?.btnPause?.visibility = View.GONE
                        bindingLandscape?.btnStartStop?.changePathColor(
                            "image",
                            R.drawable.ic_play_landscape,
                            preference.getCurrentColor
                        )
                    }
                    else -> {
                        bindingLandscape?.btnStartStop?.setImageResource(R.drawable.ic_start)
                        bindingLandscape?.btnPause?.visibility = View.VISIBLE
                        bindingLandscape?.btnPause?.changePathColor(
                            "image",
                            R.drawable.ic_pause_landspace,
                            preference.getCurrentColor
                        )
                    }
                }
            } else {
                supportFragmentManager.findAnalogFragment()?.implementRideState(it)
                supportFragmentManager.findDigitalFragment()?.implementRideState(it)
                supportFragmentManager.findMapFragment()?.implementRideState(it)
            }
        }
        homeModel.updateLocation.removeObserver {
            supportFragmentManager.findMapFragment()?.updateLatitudeLongitude(it)
        }
        // Raw coordinates go only to the map fragment.
        homeModel.updateLocation.observe(this@HomeSpeedometer) {
            supportFragmentManager.findMapFragment()?.updateLatitudeLongitude(it)
        }
        preference.odometerUpdate.removeObserver {
            val odometerValue = homeModel.convertOdometer(it)
            printNewLine("$screenHeading Observer Current Odometer $odometerValue")
            supportFragmentManager.findAnalogFragment()?.updateOdometer(odometerValue)
            supportFragmentManager.findDigitalFragment()?.updateOdometer(odometerValue)
        }
        // Each stored odometer value passes through convertOdometer before the analog and digital
        // fragments show it.
        preference.odometerUpdate.observe(this@HomeSpeedometer) {
            val odometerValue = homeModel.convertOdometer(it)
            printNewLine("$screenHeading Observer Current Odometer $odometerValue")
            supportFragmentManager.findAnalogFragment()?.updateOdometer(odometerValue)
            supportFragmentManager.findDigitalFragment()?.updateOdometer(odometerValue)
        }

    }

    /**
     * Acts only for a Running ride in background window mode. Without overlay permission it opens
     * the settings page, whose result comes back through permissionLauncher. With permission and a
     * running service, the floating-window flag is set to false and, 500 ms later, back to true,
     * so the value passes through false before returning to true.
     */
    private fun homeButtonPress() {
        if (
            preference.getSelectedWindowMode == WindowMode.Background
            && preference.currentState == RideState.Running
        ) {

            if (!checkOverlayPermission()) {
                runtimePermissionForUser()
            } else {
                if (isServiceRunning(GpsServices::class.java)) {
                    printNewLine("$screenHeading FloatingWindow:${preference.getFloatingWindow}")
                    launch {
                        preference.setFloatingWindow(false)
                        delay(500)
                        preference.setFloatingWindow(true)
                    }
                }
            }
        }
    }

    /**
     * The package URI opens the overlay setting for this app rather than the general list.
     */
    private fun runtimePermissionForUser() {
        val myIntent = Intent(
            android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:$packageName")
        )
        permissionLauncher?.launch(myIntent)
    }

    /**
     * Unregisters the battery receiver that onResume registered.
     */
    override fun onStop() {
        Log.e("CHECK_ON_START", "onStop: ")
        unregisterReceiver(batteryBroadcastReceiver)
        super.onStop()
    }

    /**
     * Clears the back-press flag, registers the battery receiver, restores the full-screen state
     * and, after super.onResume(), restarts the ad refresh timer. ACTION_BATTERY_CHANGED is a
     * sticky broadcast, so the receiver gets the current level right after registering.
     */
    override fun onResume() {
        preference.setFromBackPress(false)
        printNewLine("$screenHeading is calling onResume ${isLandScape()}")
        if (!isFinishing) {
            registerReceiver(
                batteryBroadcastReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
        }
        if (isLandScape()) {
            this@HomeSpeedometer.hideNavigationSystem()
        } else {
            if (preference.showFullScreen) {
                this@HomeSpeedometer.hideNavigationSystem()
            }
        }


        if (preference.showFullScreen) {
            bindingMain?.btnExitFullScreen?.visibility = View.VISIBLE
        } else {
            bindingMain?.btnExitFullScreen?.visibility = View.GONE
        }


        super.onResume()

        Log.i("TAG", "onResume: Restarting ad reload")

        adHelperModel.restartCountDownTimer(timerCallBack)
    }

    /**
     * Shared by startCountDownTimer and restartCountDownTimer; it skips the refresh once the
     * activity is finishing.
     */
    internal val timerCallBack: () -> Unit = {
        if (!isFinishing) {
            refreshRequestAd()
        }
    }

    /**
     * Requests a replacement native banner only when the portrait content exists, using the bottom
     * container for a non-zero position as implementAdsNew1 does. isShimmer false and
     * isRefreshNative true swap the ad without a loading placeholder; the result goes back through
     * resultNativeBanner, which restarts the countdown.
     */
    private val refreshRequestAd: () -> Unit = {
        var adLayout: FrameLayout? = bindingContent?.adLayout
        if (adLayout != null) {
            if (remoteConfigNative.position != 0) {
                bindingContent?.adLayoutBottom?.let {
                    adLayout = bindingContent?.adLayoutBottom
                }
            }

            printNewLine("${screenHeading} HomeNativeBannerExperiment refreshRequestAd called ResponseRemoteConfig:${Gson().toJson(remoteConfigNative)}")
            adHelperModel.requestLoadNativeBanner(
                remote = remoteConfigNative,
                frameLayout = adLayout,
                isShimmer = false,
                isRefreshNative = true,
                result = {
                    printNewLine("${screenHeading} HomeNativeBannerExperiment refreshRequestAd requestLoadNativeBanner result called")
                    resultNativeBanner(it)
                },
                request = {
                    printNewLine("${screenHeading} HomeNativeBannerExperiment requestLoadNativeBanner request called AdType:${it.name}")
                }
            )
        }
    }

    /**
     * Read once on first use, so later refreshes keep the remote values seen at that moment.
     */
    private val remoteConfigNative by lazy { adHelperModel.remoteAfterLoadNativeBanner() }


    /**
     * Decides whether to show the paywall, and subscribed users go straight to the callback.
     * Without a stored paywall date, or when today converts to a later date than the stored one,
     * the paywall opens if App.startStopCounter is at least -1; otherwise the callback runs.
     */
    private fun openSubscriptionScreen(
        isFromStartStop: Boolean = false,
        callBack: (() -> Unit)? = null
    ) {
        if (preference.getSubscription) {
            callBack?.invoke()
        } else {
            if (preference.subscriptionScreenDate == null) {
                printNewLine("currentDate is null and startStopCounter:${App.startStopCounter}")
                if (App.startStopCounter >= -1) {
                    showSubscriptionFragment(isFromStartStop)
                } else {
                    callBack?.invoke()
                }
            } else {
                val currentDate = System.currentTimeMillis().CurrentDate().ConvertIntoDate()
                val numberOfStartStops = App.startStopCounter
                printNewLine("currentDate is $currentDate  and startStopCounter:${numberOfStartStops}")
                if (currentDate.after(preference.subscriptionScreenDate!!.ConvertIntoDate())) {
                    if (App.startStopCounter >= -1) {
                        showSubscriptionFragment(isFromStartStop)
                    } else {
                        callBack?.invoke()
                    }
                } else {
                    callBack?.invoke()
                }

            }
        }
    }

    /**
     * Records today as the paywall date before launching, so date checks see the latest showing.
     * Offline it only shows a toast and leaves the date alone. The result returns through
     * registerSubscriptionResult.
     */
    private fun showSubscriptionFragment(isFromStartStop: Boolean = false) {
        val intent = Intent(this@HomeSpeedometer, PaywallUi::class.java)
        intent.putExtra(MyConstants.PAYWALL_TYPE, MyConstants.PLACEMENT_DEFAULT)
        if (isInternetAvailable()) {
            printNewLine("currentDate is ${System.currentTimeMillis().CurrentDate()}")
            preference.setSubscriptionScreenDate(
                System.currentTimeMillis().CurrentDate()
            )
            printNewLine("currentDate is ${preference.subscriptionScreenDate}")
            registerSubscriptionResult?.launch(intent)
        } else {
            toast(resources.getString(R.string.error_subscription_connection)).ChangePosition()
        }

    }

    /**
     * Ignores the broadcast's extras and reads the level from BatteryManager instead, then pushes
     * it to the analog and digital fragments.
     */
    private val batteryBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val currentBatteryLevel = this@HomeSpeedometer.batterInformation()

            supportFragmentManager.let {
                it.findAnalogFragment()?.updateBattery(currentBatteryLevel)
                it.findDigitalFragment()?.updateBattery(currentBatteryLevel)
            }
        }
    }

    /**
     * Returns the battery capacity percentage from BATTERY_PROPERTY_CAPACITY, or 0 when the
     * battery service is unavailable.
     */
    fun batterInformation(): Int {
        var batteryLevel = 0
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager?
        if (batteryManager != null) {
            batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        }
        return batteryLevel
    }


    /**
     * In landscape, back switches to the matching portrait display (NormalLandscape1x to
     * NormalPortrait1x, anything else to NormalPortrait). In portrait, an open drawer closes
     * first. Otherwise, if no exit native is loaded or the user is premium, an unrated user sees
     * the rating dialog; after that, one press shows a toast and a second within 2000 ms exits. A
     * non-premium user with a loaded exit native gets the exit sheet instead.
     */
    override fun onBackPressed() {
        if (isLandScape()) {
            when (preference.getSelectedDisplay) {
                DisplayType.NormalLandscape1x -> {
                    preference.putSelectedDisplay(DisplayType.NormalPortrait1x)
                }
                else -> {
                    preference.putSelectedDisplay(DisplayType.NormalPortrait)
                }

            }
            onDisplayChange()
        } else {
            if (bindingHome?.drawerLayout?.isOpen == true) {
                bindingHome?.drawerLayout?.close()
            } else {
                preference.setFromBackPress(true)
                if (!adHelperModel.checkExitNativeLoaded() || adHelperModel.isPremiumAccount()) {
                    if (!preference.getIsRating && !App.isRatingShown) {
                        showRateDialog(isFromRateUs = false, fromHistory = false)
                    } else {
                        // Exit drops all ads, finishes the whole task, updates the first-user
                        // flag, and resets App.showBottomOnce and the open-app ad request count.
                        if (isBackPress) {
                            adHelperModel.makeAllAdNull()
                            finishAffinity()
                            preference.updateFirstUser()
                            App.showBottomOnce = false
                            (applicationContext as App).appOpenAd?.requestCount = 0
                        } else {
                            toast(this.getString(R.string.tapAgainToExit))
                            isBackPress = true
                            // The flag clears on the IO dispatcher after two seconds. For example,
                            // presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show
                            // the toast twice.
                            launch(Dispatchers.IO) {
                                delay(2000)
                                isBackPress = false
                            }
                        }
                    }
                } else {
                    printNewLine("$screenHeading onBackPressed open bottomSheet for Exit.")
                    with(ExitBottomAdSheet) { this@HomeSpeedometer.openExitSheet() }
                }
            }
        }
    }

    /**
     * Runs after each paywall result; for a premium user it hides the ad containers, the premium
     * menu item and the drawer entries, and drops all loaded ads.
     */
    private fun checkPremium() {
        printNewLine("check premium")
        if (billingModel.isUserPremium()) {
            printNewLine("check premium___")
            bindingContent?.adLayout?.visibility = View.GONE
            bindingLandscape?.adLayout?.visibility = View.GONE
            menu1?.findItem(R.id.action_premium)?.setVisible(!billingModel.isUserPremium())
            bindingMenu?.premiumLayout?.visibility = View.GONE
            bindingMenu?.restorePurchasesLayout?.visibility = View.GONE
            adHelperModel.makeAllAdNull()
        }
    }

    /**
     * Limits the rating prompt opened after History. The first time it shows and stores today's
     * date; later it shows only when today converts to a later date than the stored one, and then
     * stores the new date. Setting App.isRatingShown also stops onBackPressed from offering the
     * rating again.
     */
    private fun checkAndLoadRatingWindow() {
        if (preference.getRatingPopupDate == null) {
            App.isRatingShown = true
            showRateDialog(isFromRateUs = true, fromHistory = true)
            preference.setRatingPopupDate(System.currentTimeMillis().CurrentDate1())
        } else {
            val currentDate = System.currentTimeMillis().CurrentDate1().ConvertIntoDate1()
            if (currentDate.after(preference.getRatingPopupDate!!.ConvertIntoDate1())) {
                showRateDialog(isFromRateUs = true, fromHistory = true)
                preference.setRatingPopupDate(System.currentTimeMillis().CurrentDate1())
                App.isRatingShown = true
            } else {
                printNewLine("${screenHeading} rating dialog is already shown in 24 hours")
            }
        }
    }

    /**
     * The refresh timer is paused after super.onDestroy() returns.
     */
    override fun onDestroy() {
        printNewLine("${screenHeading} onDestroy called")
        super.onDestroy()
        adHelperModel.pauseCountDownTimer()
    }

    /**
     * The rate entry hides once the user has rated and shows again otherwise.
     */
    override fun hideRatingMenu() {
        bindingMenu?.rateUsLayout?.visibility =
            if (preference.getIsRating) View.GONE else View.VISIBLE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        printNewLine("$screenHeading is calling")
    }

    /**
     * App.showBottomOnce is process-wide. The first request shows NotificationPermission with
     * askFrom, so its answer comes back to onAllow or onCancel; later requests skip the sheet and
     * go straight to onAllow and the system request.
     */
    private fun openCustomNotificationPermission(askFrom: PermissionAskFrom) {

        if (!App.showBottomOnce) {
            App.showBottomOnce = true
            NotificationPermission().apply {
                arguments = Bundle().also {
                    it.putSerializable("from", askFrom)
                }
                show(supportFragmentManager, "NotificationPermission")
            }
        } else {
            onAllow(askFrom)
        }
    }

    /**
     * StartTrip: after a grant it starts GpsServices and sets Running, completing the start that
     * startServiceForRide deferred. Other sources: once the request finishes, portrait continues
     * with the unit-settings popup.
     */
    override fun onAllow(askFrom: PermissionAskFrom) {
        printNewLine("HomeSpeedometer Notification Permission onAllow")
        when (askFrom) {
            PermissionAskFrom.StartTrip -> {
                requestPermissionNotification {
                    if (!isFinishing) {
                        grantPermissions {
                            if (!isFinishing) {
                                startService(Intent(this@HomeSpeedometer, GpsServices::class.java))
                                homeModel.setCurrentState(RideState.Running)
                            }
                        }
                    }
                }
            }
            else -> {
                requestPermissionNotification {
                    if (!isLandScape()) {
                        if (!isFinishing) {
                            openSettingPopup()
                        }
                    }
                }
            }
        }
    }

    /**
     * Declining from AfterConsent or Other still moves on to the subscription offer; declining
     * from StartTrip leaves the ride stopped.
     */
    override fun onCancel(askFrom: PermissionAskFrom) {
        when (askFrom) {
            PermissionAskFrom.AfterConsent -> {
                checkForSubscriptionOffer()
            }
            PermissionAskFrom.Other -> {
                checkForSubscriptionOffer()
            }
            else -> {
            }
        }
        printNewLine("HomeSpeedometer Notification Permission onCancel")
    }

    /**
     * Maps the theme code to a name for updateTheme: 0 is light_mode, 2 is system_DEFAULT, and any
     * other value is dark_mode, so 1 gives dark_mode.
     */
    override fun onAppThemeChange(currentTheme: Int) {
        printNewLine("HomeSpeedometer onAppThemeChange:${currentTheme}")
        val themeName = when (currentTheme) {
            0 -> {
                if (preference.isFirstUser) {
                    log1("fo_lightmode_click", "fo_lightmode_click", true)
                } else {
                    log1("up_lightmode_click", "up_lightmode_click", true)
                }
                "light_mode"
            }
            2 -> {
                if (preference.isFirstUser) {
                    log1("fo_default_mode_click", "fo_default_mode_click", true)
                } else {
                    log1("up_default_mode_click", "up_default_mode_click", true)
                }
                "system_DEFAULT"
            }
            else -> {
                if (preference.isFirstUser) {
                    log1("fo_darkmode_click", "fo_darkmode_click", true)
                } else {
                    log1("up_darkmode_click", "up_darkmode_click", true)
                }
                "dark_mode"
            }
        }
        updateTheme(selectedTheme = themeName)
    }


    /**
     * Repaints the drawer and the navigation only in portrait, where they exist, and passes the
     * new colour to each fragment.
     */
    override fun onAppColorChange() {
        printNewLine("HomeSpeedometer onAppColorChange")
        if (!this@HomeSpeedometer.isLandScape()) {
            colorChange()
        }
        supportFragmentManager.findAnalogFragment()?.implementColorChange(preference)
        supportFragmentManager.findDigitalFragment()?.implementColorChange(preference)
        supportFragmentManager.findMapFragment()?.implementColorChange()
    }

    override fun onAppThemeCancel() {
        printNewLine("HomeSpeedometer onAppThemeCancel")
    }

    /**
     * The claim from SubscriptionShortOffer opens SubscriptionOffer through the paywall launcher,
     * so its result runs the same premium check; offline it only shows a toast.
     */
    override fun onClaimClick() {
        if (isInternetAvailable()) {
            registerSubscriptionResult?.launch(
                Intent(
                    this@HomeSpeedometer,
                    SubscriptionOffer::class.java
                )
            )
        } else {
            toast(resources.getString(R.string.error_subscription_connection)).ChangePosition()
        }
    }

    override val updateMode: Int get() {
        return 0
    }

    override fun onExit() {
    }


}
