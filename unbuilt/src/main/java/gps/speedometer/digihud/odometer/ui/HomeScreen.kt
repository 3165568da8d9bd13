/*
 * Runs the main speedometer screen. It sets the app language before the activity is attached,
 * builds a three-page pager (analog, digital, map) with custom bottom tabs, and on non-tablets
 * moves the activity content into a sliding side menu. Ride control goes through
 * RideStateViewModel: showSubscriptionOrStart may send the user to the subscription screen first,
 * otherwise resumeOrStartRide either stops an active ride through stopRunning or goes through
 * checkLocationPermission to startSpeedometer, which starts GpsServices and sets Running. Back
 * presses close the side menu, open an exit or rate dialog, or need a second tap within two
 * seconds. A receiver registered only between onStart and onStop opens the floating window when it
 * reports code 1.
 */
package gps.speedometer.digihud.odometer.ui

import adlib.AdFlags
import adlib.AdType
import adlib.DateUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.belrivio.firebase.RemoteAdSettings
import gps.speedometer.digihud.odometer.AdUtils.AppOpenManager
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.adapters.SpeedometerPagerAdapter
import gps.speedometer.digihud.odometer.base.BaseActivity
import gps.speedometer.digihud.odometer.base.SideMenuListener
import gps.speedometer.digihud.odometer.base.TabPageListener
import gps.speedometer.digihud.odometer.base.UiUtils
import gps.speedometer.digihud.odometer.base.UiUtils.beginTransaction
import gps.speedometer.digihud.odometer.base.UiUtils.isRtl
import gps.speedometer.digihud.odometer.data.source.RideStateViewModel
import gps.speedometer.digihud.odometer.dialogs.ExitDialog
import gps.speedometer.digihud.odometer.dialogs.OrientationMode
import gps.speedometer.digihud.odometer.dialogs.PermissionDialog
import gps.speedometer.digihud.odometer.dialogs.RateDialog
import gps.speedometer.digihud.odometer.dialogs.UnitSettingDialog
import gps.speedometer.digihud.odometer.enums.RideState.Pause
import gps.speedometer.digihud.odometer.enums.RideState.Running
import gps.speedometer.digihud.odometer.enums.RideState.Stop
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.extensions.AppUtils
import gps.speedometer.digihud.odometer.extensions.AppUtils.isInternetConnected
import gps.speedometer.digihud.odometer.extensions.AppUtils.isTablet
import gps.speedometer.digihud.odometer.extensions.AppUtils.setupActionBar
import gps.speedometer.digihud.odometer.fragments.AnalogPageFragment
import gps.speedometer.digihud.odometer.fragments.DigitalPageFragment
import gps.speedometer.digihud.odometer.fragments.MapPageFragment
import gps.speedometer.digihud.odometer.home.DarkModeClickListener
import gps.speedometer.digihud.odometer.home.HistoryBadgeClickListener
import gps.speedometer.digihud.odometer.home.HistoryClickListener
import gps.speedometer.digihud.odometer.home.LanguageClickListener
import gps.speedometer.digihud.odometer.home.PagerPageListener
import gps.speedometer.digihud.odometer.home.PremiumClickListener
import gps.speedometer.digihud.odometer.home.PremiumMenuClickListener
import gps.speedometer.digihud.odometer.home.PrivacyClickListener
import gps.speedometer.digihud.odometer.home.RateClickListener
import gps.speedometer.digihud.odometer.home.SettingsClickListener
import gps.speedometer.digihud.odometer.home.ShareClickListener
import gps.speedometer.digihud.odometer.home.StartUiUpdate
import gps.speedometer.digihud.odometer.home.StopUiUpdate
import gps.speedometer.digihud.odometer.home.SubscriptionObserver
import gps.speedometer.digihud.odometer.home.refreshSubscription
import gps.speedometer.digihud.odometer.interfaces.HomeScreenCallbacks
import gps.speedometer.digihud.odometer.receivers.ScreenCloseReceiver
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.utils.LocaleHelper
import gps.speedometer.digihud.odometer.views.MenuItemView
import gps.speedometer.digihud.odometer.views.SideMenuContent
import gps.speedometer.digihud.odometer.views.SideMenuView
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.AskPermission
import timber.log.Timber

/**
 * Implements the dialog listener interfaces, so PermissionDialog and RateDialog report results
 * straight back to this activity, and fragments reach it through HomeScreenCallbacks.
 */
class HomeScreen : BaseActivity(), HomeScreenCallbacks, PermissionDialog.Listener, RateDialog.Listener {
    /**
     * Resolved lazily through Koin; its currentState is the single value that every start, pause
     * and stop path reads and updates.
     */
    private val rideStateViewModel by viewModel<RideStateViewModel>()
    /**
     * Created when the activity is constructed, with the activity's fragment manager; the pages
     * are added in onCreate.
     */
    private val pagerAdapter = SpeedometerPagerAdapter(supportFragmentManager)

    private var optionsMenu: Menu? = null
    private var sideMenu: SideMenuView? = null
    private var premiumMenuItem: MenuItemView? = null
    private var rateMenuItem: MenuItemView? = null

    private var unusedCounter = 0
    /**
     * Set true by showPermissionDialog and cleared by checkLocationPermission.
     */
    private var permissionRequestPending = false

    /**
     * Assigned in toggleRideState and startSpeedometer right before each use, so it is never read
     * before being set.
     */
    private lateinit var locationManager: LocationManager
    /**
     * Badge inside the history action view; onCreateOptionsMenu hides it and stopRunning shows it
     * again once a ride ends.
     */
    private var historyBadgeView: View? = null
    /**
     * Assigned at the end of onCreate; onStart registers it, which relies on onCreate having run
     * first.
     */
    private lateinit var screenCloseReceiver: ScreenCloseReceiver
    /**
     * True only during the two seconds after a first back press; a second press inside that window
     * finishes the activity.
     */
    private var backPressedOnce = false

    /**
     * Reset to false by every ride action; the interstitial callback checks permission only while
     * it is false.
     */
    private var interstitialShown = false

    companion object {
        /**
         * Fallback page for the "page" intent extra when the activity is first laid out.
         */
        const val defaultPageIndex = 0
    }

    /**
     * Request code for the subscription screen; onActivityResult acts on it only together with
     * RESULT_OK.
     */
    private val subscriptionRequestCode = 5001
    /**
     * Reads the stored language code, falling back to the device language, writes it back, and
     * builds the base context from it. Above Android N a new configuration context replaces the
     * one passed in; on N and below the existing resources are updated in place. For example, a
     * stored "EN" is lowercased to "en" before it becomes the Locale.
     */
    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        val defaultLanguage = Locale.getDefault().language
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(newBase)
        val me: String? = sharedPreferences.getString("Locale.Helper.Selected.Language", defaultLanguage)
        // When no code is returned, the device language is applied directly to the incoming
        // resources.
        if (me == null) {
            context.resources.apply {
                updateConfiguration(configuration.apply {
                    val localeCode = Locale.getDefault().language
                    setLocale(Locale(localeCode))
                }, displayMetrics)
            }
        }
        // Writing the code back means later reads, such as in applyLocaleAndOrientation, find a
        // stored value even on first launch.
        me?.let {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("Locale.Helper.Selected.Language", it)
                .apply()
        }
        Timber.d("setAppLocale $me")
        Log.d("locality_code", "setAppLocale $me")
        val resourceContext = context.resources
        val currentLocale = resourceContext.configuration
        when {
            // The check is strictly greater than N, so API 24 itself takes the in-place update
            // branch.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.N -> {
                currentLocale.setLocale(Locale(me?.lowercase(Locale.getDefault())))
                context = context.createConfigurationContext(currentLocale)
            }
            else -> {
                currentLocale.setLocale(Locale(me?.lowercase(Locale.getDefault())))
                resourceContext.updateConfiguration(currentLocale, resourceContext.displayMetrics)
            }
        }
        // The localized context has to reach super, otherwise resources would resolve in the
        // original language.
        super.attachBaseContext(context)

    }

    /**
     * The order matters: the content view is set before any findViewById, and the side menu
     * reparents the decor view's content, so it must run after setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.onAttach(this)
        super.onCreate(savedInstanceState)
        // Tablets hide the status bar and later skip the action bar and side menu, which leaves
        // sideMenu null on tablets.
        if (isTablet) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        }
        setContentView(R.layout.activity_home_screen)
        Timber.tag("Main_Screen").d("Main screen open")
        findViewById<ConstraintLayout>(R.id.full_screen_layout)?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        // Logs 0 when the held ad is of one particular class and null otherwise, together with the
        // premium flag.
        Timber.d(
            "AdHelperModel Ad Loaded Type ${
                if (adManager.adHolder.ad is b.i.b.b.a.z.a) 0 else null
            } and Premium ${adManager.isPremium}"
        )
        // A held ad of that class is dropped, and the shared loaded flag and the ad overlay are
        // reset for this screen.
        adManager.adHolder.apply {
            if (ad is b.i.b.b.a.z.a) {
                ad = null
            }
        }
        AdFlags.adLoaded = false
        findViewById<RelativeLayout>(R.id.adOverlay).visibility = View.GONE
        // The unit dialog keeps appearing on every launch until "speedUnitScreen" is stored as
        // true; this method never writes that key.
        if (!preference.repository.storage.prefs.getBoolean("speedUnitScreen", false)) {
            beginTransaction("unitSetting")
            val unitSettingDialog = UnitSettingDialog()
            unitSettingDialog.show(supportFragmentManager, "unitSetting")
        }
        // Billing is set up only when online, and the subscription observer is attached only for
        // users who are not premium.
        if (this.isInternetConnected) {
            billingManager.initialize()
            if (!billingManager.isPremium) {
                adManager.subscriptionLive.observe(this@HomeScreen, SubscriptionObserver(this))
            }
        }
        applyLocaleAndOrientation()
        // The side menu is built on non-tablets only.
        if (!isTablet) {
            setupActionBar(getString(R.string.app_name), showHomeButton = true)
            val menuItems = mutableListOf<MenuItemView>()
            val historyMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_history_white_24dp,
                title = getString(R.string.history)
            )
            historyMenuItem.setOnClickListener(HistoryClickListener(this@HomeScreen))

            val darkModeMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_dark_mode,
                title = getString(R.string.Darkmode)
            )
            darkModeMenuItem.setOnClickListener(DarkModeClickListener(this@HomeScreen))

            val settingsMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_menu_settings,
                title = getString(R.string.settings)
            )
            settingsMenuItem.setOnClickListener(SettingsClickListener(this@HomeScreen))

            val privacyMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_privacy,
                title = getString(R.string.privacy_policy)
            )
            privacyMenuItem.setOnClickListener(PrivacyClickListener(this@HomeScreen))

            val shareMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_share_white_24dp,
                title = getString(R.string.Share)
            )
            shareMenuItem.setOnClickListener(ShareClickListener(this@HomeScreen))

            val languageMenuItem = MenuItemView(
                context = this@HomeScreen,
                iconResId = R.drawable.ic_global,
                title = getString(R.string.language_option)
            )
            languageMenuItem.setOnClickListener(LanguageClickListener(this@HomeScreen))

            // Items are added in this order: history, dark mode, settings, language, privacy,
            // share, then rate and premium when they apply. Language comes before privacy here
            // even though it was created after it.
            menuItems.add(historyMenuItem)
            menuItems.add(darkModeMenuItem)
            menuItems.add(settingsMenuItem)
            menuItems.add(languageMenuItem)
            menuItems.add(privacyMenuItem)
            menuItems.add(shareMenuItem)
            // The rate item is kept in a field so removeRatingMenuItem can take it out after the
            // user has rated.
            if (!preference.hasRated()) {
                rateMenuItem = MenuItemView(
                    context = this@HomeScreen,
                    iconResId = R.drawable.ic_star_white_24dp,
                    title = getString(R.string.rate_us)
                )
                rateMenuItem?.setOnClickListener(RateClickListener(this@HomeScreen))
                rateMenuItem?.let { menuItems.add(it) }
            }
            // The premium item is shown only to users who are not premium and is drawn in the
            // premium color.
            if (!billingManager.isPremium) {
                premiumMenuItem = MenuItemView(
                    context = this@HomeScreen,
                    iconResId = R.drawable.ic_premium,
                    title = getString(R.string.premium),
                    textColor = ContextCompat.getColor(this@HomeScreen, R.color.premium_color)
                )
                premiumMenuItem?.setOnClickListener(PremiumClickListener(this@HomeScreen))
                premiumMenuItem?.let { menuItems.add(it) }
            }
            sideMenu = SideMenuView(this@HomeScreen, preference.getThemeColor()).apply {
                // Swiping is disabled for both direction values, so the menu opens only through
                // the home button in onOptionsItemSelected.
                setSwipeDirectionDisable(1)
                setSwipeDirectionDisable(0)
                setBackgroundColor(ContextCompat.getColor(this@HomeScreen, R.color.white1))
                // move the activity content into the side menu and attach it to the decor view
                activity = this@HomeScreen
                itemViews = ArrayList()
                ignoredViews = ArrayList()
                secondaryMenuItems = ArrayList()
                viewDecor = this@HomeScreen.window.decorView as ViewGroup
                // The decor view's first child (the inflated activity content) is detached and
                // wrapped in SideMenuContent so the menu can scale it.
                viewActivity = SideMenuContent(activity)
                val content = viewDecor.getChildAt(0)
                viewDecor.removeViewAt(0)
                viewActivity.setContent(content)
                addView(viewActivity)
                (leftMenuScrollView.parent as ViewGroup).removeView(rightMenuScrollView)
                // Shadow scale depends on orientation: landscape uses 0.034 by 0.12 and portrait
                // uses 0.06 by 0.07. Any other orientation keeps the view's defaults.
                val orientation = resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    shadowAdjustScaleX = 0.034F
                    shadowAdjustScaleY = 0.12F
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    shadowAdjustScaleX = 0.06F
                    shadowAdjustScaleY = 0.07F
                }
                // The menu goes in at index 0, the slot the content was removed from, so it
                // becomes the decor view's root.
                viewDecor.addView(this, 0)
                setScaleValue(0.6F)
                // Items are assigned after the view is attached, and rebuildMenu then lays them
                // out.
                itemViews = menuItems
                rebuildMenu()
                setLogoVisiblity(View.INVISIBLE)
                setMenuListener(SideMenuListener(this))
            }
        }

        // Shared holder handed to PagerPageListener so it can keep state between page-change
        // callbacks.
        val pagerState = Ref.ObjectRef<Any?>()
        pagerAdapter.apply {
            // Page indices are 0 analog, 1 digital, 2 map; the tab colouring and getTabAt calls
            // below rely on this order.
            addFragment(AnalogPageFragment(), "Analog")
            addFragment(DigitalPageFragment(), "Digital")
            addFragment(MapPageFragment(), "Map")
        }
        findViewById<ViewPager>(R.id.speedometer_viewpager).apply {
            adapter = pagerAdapter
            // A limit of 2 keeps all three pages alive, so the map page is not recreated when the
            // user moves between tabs.
            offscreenPageLimit = 2
            var selectedPageIndex2 = defaultPageIndex
            // Uses the "page" extra, defaulting to 0. The stored page applied at the end of
            // onCreate takes precedence, so the final page comes from preferences.
            setCurrentItem(intent.getIntExtra("page", selectedPageIndex2))
        }

        findViewById<ViewPager>(R.id.speedometer_viewpager)?.apply {
            addOnPageChangeListener(PagerPageListener(pagerState, this@HomeScreen))
        }

        // The theme color marks the selected tab's text, icon and indicator; the other tabs use
        // the gray resource.
        val toolbarColor = preference.getThemeColor()
        if (!isFinishing) {
            val tabTextColor = ContextCompat.getColor(this@HomeScreen, R.color.icon_white)
            findViewById<TabLayout>(R.id.bottom_navigation).setTabTextColors(tabTextColor, toolbarColor)
            findViewById<TabLayout>(R.id.bottom_navigation).setSelectedTabIndicatorColor(toolbarColor)
            // setupWithViewPager creates one tab per adapter page, so it must run before the
            // getTabAt calls that install the custom views.
            findViewById<TabLayout>(R.id.bottom_navigation).setupWithViewPager(findViewById<ViewPager>(R.id.speedometer_viewpager))
            findViewById<ViewPager>(R.id.speedometer_viewpager).addOnPageChangeListener(TabPageListener(this@HomeScreen,toolbarColor))
            // Stored page, defaulting to 1. For example, with 2 stored, only the map tab's text
            // and icon get the theme color, and analog and digital stay gray.
            val selectedPageIndex2 = preference.repository.storage.prefs.getInt("page", 1)
            val gray = ContextCompat.getColor(this@HomeScreen, R.color.bottom_menu_colors)
            // Inflated with no parent because the tab becomes its owner once it is set as the
            // custom view.
            val analog_tab = LayoutInflater.from(this).inflate(R.layout.navigation_item, null) as LinearLayout
            val tabContentTextView = analog_tab.findViewById<TextView>(R.id.tabContent)
            val img = analog_tab.findViewById<ImageView>(R.id.img)
            tabContentTextView.text = getString(R.string.analog)
            val resource1 = if (selectedPageIndex2 == 0) toolbarColor else gray
            tabContentTextView.setTextColor(resource1)
            img.setImageResource(R.drawable.ic_analog_navigation)

            img.setColorFilter(if (selectedPageIndex2 == 0) toolbarColor else gray)

            findViewById<TabLayout?>(R.id.bottom_navigation)?.getTabAt(0)?.customView = analog_tab
            val digital_tab = LayoutInflater.from(this).inflate(R.layout.navigation_item, null) as LinearLayout
            val tabContentTextView2 = digital_tab.findViewById<TextView>(R.id.tabContent)
            val imgDigitalTab = digital_tab.findViewById<ImageView>(R.id.img)
            tabContentTextView2.text = getString(R.string.digital)
            val resource2 = if (selectedPageIndex2 == 1) toolbarColor else gray
            tabContentTextView2.setTextColor(resource2)
            imgDigitalTab.setImageResource(R.drawable.ic_digital_navigation)

            imgDigitalTab.setColorFilter(if (selectedPageIndex2 == 1) toolbarColor else gray)

            findViewById<TabLayout?>(R.id.bottom_navigation)?.getTabAt(1)?.customView = digital_tab
            val map_tab = LayoutInflater.from(this).inflate(R.layout.navigation_item, null) as LinearLayout
            val tabContentTextView3 = map_tab.findViewById<TextView>(R.id.tabContent)
            val imgMapTab = map_tab.findViewById<ImageView>(R.id.img)
            tabContentTextView3.text = getString(R.string.map)
            val resource3 = if (selectedPageIndex2 == 2) toolbarColor else gray
            tabContentTextView3.setTextColor(resource3)
            imgMapTab.setImageResource(R.drawable.ic_map_navgation)

            imgMapTab.setColorFilter(if (selectedPageIndex2 == 2) toolbarColor else gray)

            findViewById<TabLayout?>(R.id.bottom_navigation)?.getTabAt(2)?.customView = map_tab
        }

        // Moves to the stored page without animation. It reads the same "page" key through the
        // view model's repository.
        findViewById<ViewPager>(R.id.speedometer_viewpager)
            .setCurrentItem(rideStateViewModel.repository.storage.prefs.getInt("page", 1), false)

        // The receiver reports an int code, and only code 1 opens the floating window.
        screenCloseReceiver = ScreenCloseReceiver {
            if (it == 1) {
                startFloatingWindow()
            }
        }
    }

    /**
     * Flips the layout vertically and stores the inverse flag. For example, a stored false sets
     * scaleY to -1 and stores true, and the next call sets scaleY back to 1 and stores false. A
     * stored true therefore means the layout is currently mirrored.
     */
    override fun toggleScale() {
        if (preference.repository.storage.prefs.getBoolean("scale", false)) {
            findViewById<ConstraintLayout>(R.id.full_screen_layout).scaleY = 1F
        } else {
            findViewById<ConstraintLayout>(R.id.full_screen_layout).scaleY = -1F
        }
        with(preference.repository.storage) {
            val value = prefs.getBoolean("scale", false)
            putBoolean("scale", !value)
        }
    }

    /**
     * The three portrait modes map to portrait and every other mode maps to landscape. The stored
     * language is then set on the base resources' configuration, which is updated in place, and a
     * configuration context is built from it.
     */
    fun applyLocaleAndOrientation() {
        requestedOrientation = when (preference.getOrientation()) {
            OrientationMode.NormalPortrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationMode.NormalPortrait1x -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            OrientationMode.NormalPortrait2x -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        val lang = Locale.getDefault().language
        val lan = PreferenceManager.getDefaultSharedPreferences(baseContext)
            .getString("Locale.Helper.Selected.Language", lang)

        lan?.let {
            val cfg = baseContext.resources.configuration
            cfg.setLocale(Locale(it))
            createConfigurationContext(cfg).resources
        }
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Logs the last app-open ad and the "ad" extra, then defers to the default handling.
     */
    override fun onNewIntent(intent: Intent?) {
        Timber.d("HomeScreen1 ${AppOpenManager.lastShownAd} --- ${intent?.getBooleanExtra("ad", false)}")
        super.onNewIntent(intent)
    }

    /**
     * The premium action is hidden for premium users. The history item must declare an action view
     * in the menu resource, or the non-null assertion throws.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home_screen, menu)
        optionsMenu = menu
        val premiumMenu: MenuItem = menu.findItem(R.id.menu_premium)
        premiumMenu.isVisible = !billingManager.isPremium
        premiumMenu.apply {
            this.actionView?.setOnClickListener(PremiumMenuClickListener(this@HomeScreen))
        }
        val historyMenu: MenuItem = menu.findItem(R.id.menu_history)
        historyMenu.run {
            val view: View = this.actionView!!
            historyBadgeView = view.findViewById<View>(R.id.badge_textView)
            historyBadgeView?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.badge_icon_button).apply {
                setOnClickListener(HistoryBadgeClickListener(this@HomeScreen))
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)

    }

    /**
     * Lets other code swap in a different view as the history badge that stopRunning reveals.
     */
    fun setLblNotification(context: View) {
        historyBadgeView = context
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // Opens the menu from the side that matches the layout direction: 1 for right-to-left
            // and 0 otherwise. sideMenu exists only on non-tablets, where setupActionBar shows
            // this home button.
            android.R.id.home -> {
                AppUtils.logEvent("Menu_Click", "User Click menu button to open menu view")
                Timber.d("Direction ${isRtl}")
                if (isRtl) {
                    sideMenu!!.open(1)
                } else {
                    sideMenu!!.open(0)
                }
                true
            }
            // openSettings starts Settings and finishes this activity before the superclass sees
            // the item.
            R.id.menu_setting -> {
                openSettings()
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A running ride is paused. Any other state checks the GPS provider first; if it is off, the
     * GPS dialog opens and the state stays unchanged. Otherwise the state becomes Running without
     * starting GpsServices here.
     */
    override fun toggleRideState() {
        interstitialShown = false

        val state = rideStateViewModel.currentState
        Timber.d("Current State $state")
        if (state == Running) {
            rideStateViewModel.updateState(Pause)
            Timber.d("Current State After ${rideStateViewModel.currentState}")
        } else {
            locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AppUtils.logEvent("Gps_Provider_Off", "Request from user to On the Gps")
                AppUtils.showGpsOffDialog(this, { _: Boolean ->
                })
                return
            }
            rideStateViewModel.updateState(Running)
            Timber.d("Current State After ${rideStateViewModel.currentState}")
        }
    }

    /**
     * Request code 100 is also used by startFloatingWindow for the overlay permission screen, and
     * it leads to startSpeedometer whatever the resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            AppUtils.logEvent("GpsLocationOn", "Gps Location For High Result On")
            startSpeedometer()
        }
        else if (requestCode == 100) {
            startFloatingWindow()
        }
        else if (requestCode == subscriptionRequestCode && resultCode == Activity.RESULT_OK) {
            // When the subscription screen was opened from start/stop, the pending ride action is
            // carried out before the subscription status is refreshed on the IO dispatcher.
            if (data?.getBooleanExtra("IsFromStartStop", false) == true) {
                resumeOrStartRide()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                refreshSubscription()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On tablets (no side menu), back switches to a portrait mode instead of leaving:
     * NormalLandscape becomes NormalPortrait, NormalLandscape1x becomes NormalPortrait1x, and any
     * other mode becomes NormalPortrait2x. The new mode is applied at once.
     */
    override fun onBackPressed() {
        Timber.d("Press Back")
        if (sideMenu == null) {
            Timber.tag("LandScapeModeChange").d("BackPressed Landscape Mode change into Portrait Mode.")
            preference.setOrientation(if (preference.getOrientation() == OrientationMode.NormalLandscape)OrientationMode.NormalPortrait else if (preference.getOrientation() == OrientationMode.NormalLandscape1x)OrientationMode.NormalPortrait1x else OrientationMode.NormalPortrait2x)
            applyLocaleAndOrientation()
        } else {
            if (sideMenu!!.isOpen) {
                Timber.tag("ClosingMenu").d("BackPressed Open Menu Closed ")
                sideMenu!!.close()
            } else {
                Timber.tag("RatingWindowShow").d("BackPressed Rating Window Shown to User ")
                // Flagged before any dialog so later code can tell that the user asked to leave.
                preference.exitRequested = true
                if (preference.hasRated()) {
                    // With slot 1 filled and a non-premium user, the exit dialog takes over and
                    // the double-tap logic is skipped.
                    if (adManager.adSlots[1]!=null && !adManager.isPremium) {
                        val fragment = beginTransaction("ExitPopup")
                        val exitDialog = ExitDialog()
                        val bundle = Bundle()
                        exitDialog.arguments = bundle
                        exitDialog.show(fragment,"ExitPopup")
                        return
                    }
                    // The first press shows the toast and arms the flag; a coroutine on this
                    // activity clears it after 2000 ms. A second press within that time finishes
                    // the activity.
                    if (backPressedOnce) {
                        finish()
                    } else {
                        val tap_again_to_Exit = getString(R.string.tapAgainToExit)
                        val toast = Toast.makeText(
                            this@HomeScreen,
                            tap_again_to_Exit,
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        UiUtils.showToast(toast)
                        backPressedOnce = true
                        launch(Dispatchers.IO) {
                            delay(2000)
                            backPressedOnce = false
                        }
                    }
                } else {
                    // Users who have not rated see the rate dialog instead of exiting; its result
                    // comes back through RateDialog.Listener.
                    val dialog = RateDialog(false)
                    dialog.show(supportFragmentManager, "RateDialogFragment")
                }
            }
        }
    }

    /**
     * In landscape the window is made fullscreen. Portrait leaves the window flags as they are and
     * does not clear a fullscreen flag set earlier.
     */
    override fun onAttachedToWindow() {
        Timber.d("Change Configure")
        super.onAttachedToWindow()
        val status: String = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                this.window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                "LANDSCAPE"
            }
            else -> "PORTRAIT"
        }
        Log.e("On Config Change", status)
    }

    /**
     * granted refers to the in-app explanation dialog; the system permission request is made only
     * afterwards through AskPermission. A refusal in either step shows the same message, long
     * after the system request and short after the dialog.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            AskPermission(
                activity = this, AppUtils.locationPermissions(this)
            ) {
                onGranted {
                    startSpeedometer()
                }
                onDenied {
                    val canceledMessage = getString(R.string.required_location_permission)
                    val toast = Toast.makeText(this@HomeScreen, canceledMessage, Toast.LENGTH_LONG)
                    toast.show()
                    UiUtils.showToast(toast)
                }
            }
        } else {
            val message = getString(R.string.required_location_permission)
            val toast = Toast.makeText(this@HomeScreen, message, Toast.LENGTH_SHORT)
            toast.show()
            UiUtils.showToast(toast)
        }
    }

    /**
     * Starts right away when location permission is already held; otherwise it opens the
     * explanation dialog, whose result arrives in onPermissionResult.
     */
    fun checkLocationPermission() {
        permissionRequestPending = false
        if (AppUtils.hasLocationPermission(this)) {
            AppUtils.logEvent("Location_Permission", "Permission is given by the user")
            startSpeedometer()
        } else {
            val newFragment = PermissionDialog()
            if (newFragment.dialog == null || !newFragment.dialog!!.isShowing) {
                newFragment.show(supportFragmentManager, "PermissionDialog")
            }
        }
    }

    /**
     * Stops at the GPS dialog when the provider is off. When GpsServices is not running it is
     * started (as a foreground service on O and above), the state becomes Running, and
     * StartUiUpdate is posted to the UI thread after 400 ms. When the service is already running,
     * only a paused ride is resumed.
     */
    fun startSpeedometer() {
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AppUtils.logEvent("Gps_Provider_Off", "Request from user to On the Gps")
            AppUtils.showGpsOffDialog(this) { _: Boolean ->
            }
            return
        }
        AppUtils.logEvent("Speedometer_Start", "User Start the speedometer")
        if (!AppUtils.isServiceRunning(this, GpsServices::class.java)) {
            val intent = Intent(this, GpsServices::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent)
            } else {
                startService(intent)
            }
            rideStateViewModel.updateState(Running)
            launch(Dispatchers.IO) {
                delay(400)
                runOnUiThread(StartUiUpdate(this@HomeScreen))
            }
        } else {
            if (rideStateViewModel.currentState == Pause) {
                rideStateViewModel.updateState(Running)
            }
        }
    }

    override fun showSubscriptionOrStart() {
        // All five conditions must hold for the subscription path: not yet checked in this run,
        // not rated, remote flag on, online, and not premium.
        if (!App.subscriptionChecked &&
            !preference.hasRated()
            && FirebaseRemoteConfig.getInstance().getBoolean("speedometer_subscription")
            && isInternetConnected
            && (!billingManager.isPremium)
        ) {
            // With no stored date the subscription screen opens. Otherwise it opens only when
            // today, as formatted and parsed by DateUtils, is strictly after the stored date; if
            // both format to the same value, after() is false and the ride starts instead.
            if (preference.subscriptionScreenDate == null) {
                Timber.d("currentDate is null")
            } else {
                val currentDate = DateUtils.parse(DateUtils.format(System.currentTimeMillis()))
                Timber.d("currentDate is $currentDate")
                val appInstallDate = DateUtils.parse(preference.subscriptionScreenDate!!)
                if (!currentDate.after(appInstallDate)) {
                    resumeOrStartRide()
                    return
                }
            }
            openSubscription(true)
            return
        }
        resumeOrStartRide()
    }

    /**
     * Works as a toggle: an active or paused ride stops through stopRunning(false), a stopped ride
     * goes to the permission check, and any other state does nothing.
     */
    fun resumeOrStartRide() {
        interstitialShown = false
        when (rideStateViewModel.currentState) {
            Pause, Running -> {
                Timber.d("Current Status ${rideStateViewModel.currentState}")
                stopRunning(false)
            }
            Stop -> {
               checkLocationPermission()

            }
            else -> {
            }
        }
    }

    /**
     * The ad is shown when either the start or the stop flag is on, and its priority is taken from
     * the stop settings. Failures while configuring the ad type are caught and printed. After the
     * ad, a ride starts only if the activity is alive, interstitialShown is still false and no
     * ride is running or paused.
     */
    fun showStartStopInterstitial(settings: RemoteAdSettings) {
        if (settings.start_Interstitial.show || settings.stop_Interstitial.show) {
            kotlin.runCatching {
                AdType.Start_Stop_Interstitial_Ad.apply {
                    setPriority(adManager.priorityOf(settings.stop_Interstitial.priority))
                    tag = "StartStopInterstitial"
                }
            }.onSuccess {
                adManager.showInterstitial(
                    it,
                    0,
                    startNextActivityCallback = {
                        if (!this.isFinishing) {
                            if (!interstitialShown) {
                                if (rideStateViewModel.currentState != Running && rideStateViewModel.currentState != Pause) {
                                  checkLocationPermission()
                                }
                            }
                        }

                    })
            }.onFailure { it.printStackTrace() }
        }
    }

    /**
     * Opens the explanation dialog and marks a request as pending.
     */
    override fun showPermissionDialog() {
        permissionRequestPending = true
        val newFragment = PermissionDialog()
        if (newFragment.dialog == null || !newFragment.dialog!!.isShowing) {
            newFragment.show(supportFragmentManager, "PermissionDialog")
        }
    }

    /**
     * Clears the floating-window flag whenever this screen returns to the foreground.
     */
    override fun onResume() {
        preference.setFloatingWindow(false)
        super.onResume()
    }

    /**
     * Registered here and unregistered in onStop, so the receiver listens only while the activity
     * is started, and the two calls stay paired.
     */
    override fun onStart() {
        registerReceiver(screenCloseReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        super.onStart()
    }

    override fun onStop() {
        unregisterReceiver(screenCloseReceiver)
        super.onStop()
    }

    /**
     * Does nothing when no ride is running or paused, so repeated stop requests are harmless.
     */
    override fun onRideStopRequested(fromUser: Boolean) {
        interstitialShown = false

        if (rideStateViewModel.currentState == Running || rideStateViewModel.currentState == Pause) {
            stopRunning(fromUser)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onConfigChanged() {
        applyLocaleAndOrientation()
    }

    /**
     * The order is: mark the ride stopped, reveal the history badge, stop the service, set Stop,
     * clear notifications, then post StopUiUpdate with fromUser after 400 ms.
     */
    fun stopRunning(fromUser: Boolean) {
        App.rideStopped = true
        historyBadgeView?.visibility = View.VISIBLE
        stopService(Intent(this, GpsServices::class.java))
        rideStateViewModel.updateState(Stop)
        AppUtils.clearNotifications(this)
        launch(Dispatchers.IO) {
            delay(400)
            runOnUiThread(StopUiUpdate(fromUser,this@HomeScreen))
        }
    }

    /**
     * Passes the current pager index to Settings as the "page" extra and finishes this activity.
     */
    override fun openSettings() {
        val pageIndex = findViewById<ViewPager>(R.id.speedometer_viewpager).currentItem
        startActivity<Settings>("page" to pageIndex)
        finish()
    }

    /**
     * Acts only in Background window mode with a running ride. With overlay permission and a live
     * GpsServices it writes the floating flag false and then true. Without the permission it opens
     * the system overlay settings under request code 100, which onActivityResult handles by
     * calling startSpeedometer.
     */
    fun startFloatingWindow() {
        if (preference.getWindowMode() == WindowMode.Background) {
            if (preference.repository.rideState() == Running) {
                if (AppUtils.canDrawOverlays(this)) {
                    if (AppUtils.isServiceRunning(this@HomeScreen, GpsServices::class.java)) {
                        AppUtils.logEvent("Floating_Window_Open","User in background, Floating Window open")
                        preference.setFloatingWindow(false)
                        preference.setFloatingWindow(true)
                    }
                } else {
                    AppUtils.logEvent("Floating_Window_Permission","Required Permission for Floating Window")
                    val intent =
                        Intent(
                            android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                    startActivityForResult(intent, 100)
                }
            }
        }
    }

    /**
     * Removes the stored rate item from the side menu container when one was created, then
     * prepares the exit native ad once the user has rated.
     */
    override fun removeRatingMenuItem() {
        rateMenuItem?.apply {
            Timber.tag("RemoveRatingMenu").d("After Rating Apply Menu gone from side menu.")
            sideMenu?.menuContainer?.removeView(this)
        }
        if (preference.hasRated()){
            showExitNativeAd()
        }
    }

    /**
     * Loads a single native ad for the exit slot without media. With showOnLoad false, the ad is
     * not displayed when it finishes loading.
     */
    fun showExitNativeAd() {
        adManager.adSettings.apply {
            if (exit_Native.show) {
                kotlin.runCatching {
                    AdType.Exit_native.apply {
                        setPriority(adManager.priorityOf(exit_Native.priority))
                        tag = "ExitNative"
                    }
                }.onSuccess {
                    adManager.showNativeAd(
                        layoutId = R.layout.custom_native,
                        ad = it,
                        showMedia = false,
                        adCount = 1,
                        showOnLoad = false
                    )
                }.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * When online, today's formatted date is stored under "SubscriptionDate" before the screen
     * opens for a result; offline, only an error toast appears. In both cases an open side menu is
     * closed.
     */
    fun openSubscription(fromStartStop: Boolean) {
        val intent = Intent(this, Subscription::class.java)
        intent.putExtra("IsFromStartStop", fromStartStop)
        if (isInternetConnected) {
            Timber.d("currentDate is ${DateUtils.format(System.currentTimeMillis())}")
            val date = DateUtils.format(System.currentTimeMillis())
            preference.repository.storage.prefs.edit().putString("SubscriptionDate", date).apply()
            Timber.d("currentDate is ${preference.subscriptionScreenDate}")
            startActivityForResult(intent, subscriptionRequestCode)
        } else {
            val message =
                resources.getString(R.string.error_subscription_connection)
            val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
            toast.show()
            UiUtils.showToast(toast)
        }
        if (sideMenu != null && sideMenu!!.isOpen) {
            sideMenu!!.close()
        }
    }

}
