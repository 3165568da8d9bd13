/*
 * Opens HomeSpeedometer in Robolectric and checks its three pages, the first-run unit popup, the
 * toolbar and drawer items, orientation and mirror controls, back handling, and the location and
 * notification permission flows. Preferences are written through the PreferenceModel taken from
 * Koin before home is built, so setup reads them. returningUser keeps the first-run popup and the
 * notification sheet away, and the permission tests answer kpermissions' requests by calling
 * onRequestPermissionsResult with the last request the shadow recorded. Outcomes are read from
 * Robolectric shadows: started activities and services, the latest dialog or toast, and fragments
 * looked up by tag. unitOf reads a meter's unit label through its private fields.
 */
package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ixvilia.speedview.DigitCustomTextView
import com.meter.analogmeter.CustomPointerSpeedometer
import gps.speedometer.digihud.odometer.Fragment.AnalogScreen
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.Fragment.MapScreen
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.popWindows.NotificationPermission
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.ui.FeedbackForm
import gps.speedometer.digihud.odometer.ui.History
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.Constants
import com.fast.adhelper.utils.sharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import gps.speedometer.digihud.odometer.ui.Settings as SettingsScreen

/** Home screen: the pages, the first-run unit popup, the drawer and the permission sheets. */
class HomeTest : AppTestBase() {
    /**
     * Looked up in Koin's global context on every access, so it is always the model of the current
     * test's App.
     */
    private val prefs get() = GlobalContext.get().get<PreferenceModel>()

    /** A user who has already chosen a unit and allowed notifications. */
    private fun returningUser(unit: SpeedUnits, notifications: Boolean = true) {
        // Marking the settings as set keeps the first-run unit popup from showing. The first-run
        // test leaves it unset.
        prefs.setSettingSet(true)
        prefs.putSelectedUnit(unit)
        // With POST_NOTIFICATIONS granted, home has no reason to show the notification sheet.
        if (notifications) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // process-wide flags of App start afresh with each process
        App.showBottomOnce = false
    }

    /** Consent was given on an earlier start (the splash asks for it). */
    private fun consentGiven() {
        // Requests a consent update with default parameters and empty callbacks, then runs the
        // looper so the request completes before home is built. Its result is not checked.
        UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(
            Robolectric.buildActivity(Activity::class.java).get(), ConsentRequestParameters.Builder().build(), {}, {})
        idle()
    }

    private fun gpsOn() {
        // Both the location switch and the GPS provider are turned on, so the flows under test
        // find GPS enabled.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun home(page: Int? = null): HomeSpeedometer {
        val intent = Intent(app, HomeSpeedometer::class.java)
        page?.let { intent.putExtra("page", it) }
        // idle(1) advances the main looper one second after setup. Popups and sheets posted from
        // startup are then already shown when a test looks for them.
        return Robolectric.buildActivity(HomeSpeedometer::class.java, intent).setup().get().also { idle(1) }
    }

    private fun unitOf(view: Any): String {
        // The analog meter keeps its unit in a field named unit, and DigitCustomTextView keeps it
        // in mSymbolSection. The value is either a String or an object with a text field, and both
        // cases are read.
        val field = if (view is CustomPointerSpeedometer) view.javaClass.getDeclaredField("unit")
        else DigitCustomTextView::class.java.getDeclaredField("mSymbolSection")
        field.isAccessible = true
        val value = field.get(view)
        if (value is String) return value
        return value.javaClass.getField("text").apply { isAccessible = true }.get(value) as String
    }

    @Test
    fun homeOpensOnEachPageWithTheSavedUnit() {
        returningUser(SpeedUnits.MPH)
        val home = home()
        val pager = home.findViewById<ViewPager>(R.id.speedometer_viewpager)!!
        assertEquals(0, pager.currentItem)
        // The unit was saved before home was built, so this checks the value read during setup:
        // MPH shows as "Mph".
        assertEquals("Mph", unitOf(home.page<AnalogScreen>().findViewById<CustomPointerSpeedometer>(R.id.pointerAnalogMeter)!!))

        // the user picks the Digital tab; Settings and the language popup reopen home on that page
        prefs.putSelectedUnit(SpeedUnits.KNOT)
        home.findViewById<TabLayout>(R.id.bottom_navigation)!!.getTabAt(1)!!.view.performClick()
        idle()
        // The unit was changed after the first home was built. This new home, opened on page 1
        // through the page extra, shows KNOT as "Knot", so each opening reads the current
        // preference.
        val digital = home(page = 1)
        assertEquals(1, digital.findViewById<ViewPager>(R.id.speedometer_viewpager)!!.currentItem)
        assertEquals("Knot", digital.page<DigitalSpeed>().findViewById<TextView>(R.id.lblSpeedUnit)!!.text.toString())

        prefs.putSelectedUnit(SpeedUnits.KMPH)
        digital.findViewById<TabLayout>(R.id.bottom_navigation)!!.getTabAt(2)!!.view.performClick()
        idle()
        val map = home(page = 2)
        assertEquals(2, map.findViewById<ViewPager>(R.id.speedometer_viewpager)!!.currentItem)
        // On the map page the unit sits in the speed view's symbol section, and KMPH reads "km/h".
        assertEquals("km/h", unitOf(map.page<MapScreen>().findViewById<DigitCustomTextView>(R.id.lblCurrentSpeed)!!))
    }

    @Test
    fun rotateTurnsHomeToLandscapeAndBackReturnsToPortrait() {
        returningUser(SpeedUnits.KNOT)
        val controller = Robolectric.buildActivity(HomeSpeedometer::class.java, Intent(app, HomeSpeedometer::class.java)).setup()
        idle(1)
        controller.get().page<AnalogScreen>().findViewById<View>(R.id.btnRotate)!!.performClick()
        // The rotate button only requests landscape. The configuration does not change until the
        // qualifiers are switched and the activity is recreated below.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().requestedOrientation)

        // the system turns the screen and makes the activity again
        RuntimeEnvironment.setQualifiers("+land")
        // recreate() builds a new instance under the +land qualifier, and that instance is then
        // read through controller.get().
        controller.recreate()
        idle(1)
        val home = controller.get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.requestedOrientation)
        // bindingHome is null in landscape. The mirror below acts on bindingScreen's root instead.
        assertNull(home.bindingHome)
        assertEquals(3, home.findViewById<ViewPager>(R.id.speedometer_viewpager)!!.adapter!!.count)
        // The saved unit survives recreation.
        assertEquals("Knot", unitOf(home.page<AnalogScreen>().findViewById<CustomPointerSpeedometer>(R.id.pointerAnalogMeter)!!))
        // the pages' ride buttons are the side bar's in landscape; the page timers are fed here
        for (page in listOf(home.page<AnalogScreen>(), home.page<DigitalSpeed>(), home.page<MapScreen>())) {
            assertNull(page.findViewById<View>(R.id.btnStartStopPause))
            assertNotNull(page.findViewById<View>(R.id.lblTimer))
        }
        // HUD mirror flips the screen for a windscreen, and back
        val mirror = home.findViewById<View>(R.id.btnMirror)!!
        mirror.performClick()
        // A scaleY of -1 flips the whole landscape root vertically. The second click sets it back
        // to 1.
        assertEquals(-1f, home.bindingScreen!!.root.scaleY)
        mirror.performClick()
        assertEquals(1f, home.bindingScreen!!.root.scaleY)

        home.onBackPressed()
        // Back in landscape saves NormalPortrait as the display and requests portrait again.
        assertEquals(DisplayType.NormalPortrait, prefs.getSelectedDisplay)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)

        home.findViewById<View>(R.id.btnSetting)!!.performClick()
        // The settings button on this same instance starts the Settings screen.
        assertEquals(SettingsScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** A stopped portrait page offers only Start; the ride time is the toolbar's (and the map's). */
    @Test
    fun stoppedPortraitPagesShowOnlyStartAndNoTimerOfTheirOwn() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        for (page in listOf(home.page<AnalogScreen>(), home.page<DigitalSpeed>(), home.page<MapScreen>())) {
            // While no ride runs, each of the three pages shows only the start/stop button and
            // hides its pause and stop buttons.
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btnStartStopPause)!!.visibility)
            assertEquals(View.GONE, page.findViewById<View>(R.id.btnStartPause)!!.visibility)
            assertEquals(View.GONE, page.findViewById<View>(R.id.btnStopTrip)!!.visibility)
        }
        // In portrait, the analog and digital pages have no lblTimer of their own. In landscape,
        // every page has one.
        assertNull(home.page<AnalogScreen>().findViewById<View>(R.id.lblTimer))
        assertNull(home.page<DigitalSpeed>().findViewById<View>(R.id.lblTimer))
    }

    @Test
    fun firstRunUnitPopupSavesTheUnitChosenThenTheNotificationSheetAsks() {
        // showBottomOnce is reset and no unit is saved, so home opens with the first-run unit
        // popup.
        App.showBottomOnce = false
        val home = home()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Picking Knot and pressing the positive button writes both the unit and the settings-set
        // flag. The analog meter updates without home being reopened.
        dialog.findViewById<RadioButton>(R.id.radioButtonKnot)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(SpeedUnits.KNOT, prefs.getSelectedUnit)
        assertTrue(prefs.isSettingSet())
        assertEquals("Knot", unitOf(home.page<AnalogScreen>().findViewById<CustomPointerSpeedometer>(R.id.pointerAnalogMeter)!!))

        // on Android 13+ the notification sheet follows; Allow asks through kpermissions, then the short offer
        val sheet = home.supportFragmentManager.findFragmentByTag("NotificationPermission") as NotificationPermission
        sheet.requireDialog().findViewById<View>(R.id.btnGrantPermission)!!.performClick()
        idle()
        // The request holds only POST_NOTIFICATIONS. The short subscription offer is added as a
        // fragment right after the grant tap, before any permission result is delivered.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        assertNotNull(home.supportFragmentManager.findFragmentByTag("SubscriptionShortOffer"))
    }

    @Test
    fun batteryLevelReachesTheAnalogAndDigitalPages() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        // The capacity is set on the BatteryManager shadow, and the broadcast carries no extras.
        // Both pages still show "57%", so they read the level from BatteryManager rather than from
        // the intent.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57)
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED))
        idle()
        assertEquals("57%", home.page<AnalogScreen>().findViewById<TextView>(R.id.lblBatteryPercentage)!!.text.toString())
        assertEquals("57%", home.page<DigitalSpeed>().findViewById<TextView>(R.id.lblBatteryPercentage)!!.text.toString())
    }

    @Test
    fun toolbarAndDrawerItemsOpenTheirScreens() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        // Each call pops the next activity the application started, so every assertion checks the
        // start caused by the click just before it.
        val started = { shadowOf(app).nextStartedActivity }
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)!!
        // These toolbar items use action views, so the click goes to the action view rather than
        // through the menu.
        toolbar.menu.findItem(R.id.action_history).actionView!!.performClick()
        assertEquals(History::class.java.name, started().component!!.className)
        toolbar.menu.findItem(R.id.action_premium).actionView!!.performClick()
        assertEquals(PaywallUi::class.java.name, started().component!!.className)

        val drawer = home.bindingHome!!.drawerLayout
        drawer.openDrawer(GravityCompat.START)
        idle()
        home.findViewById<View>(R.id.feedbackLayout)!!.performClick()
        assertEquals(FeedbackForm::class.java.name, started().component!!.className)
        home.findViewById<View>(R.id.privacyLayout)!!.performClick()
        // Privacy starts an ACTION_VIEW intent and share starts a chooser. Their targets are not
        // checked.
        assertEquals(Intent.ACTION_VIEW, started().action)
        home.findViewById<View>(R.id.shareLayout)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        home.findViewById<View>(R.id.historyLayout)!!.performClick()
        assertEquals(History::class.java.name, started().component!!.className)
        idle()
        // Choosing History from the drawer also closes the drawer.
        assertFalse(drawer.isOpen)

        // back closes an open drawer; home stays
        drawer.openDrawer(GravityCompat.START)
        idle()
        // With the drawer open, back only closes it and home keeps running.
        home.onBackPressed()
        idle()
        assertFalse(drawer.isOpen)
        assertFalse(home.isFinishing)

        drawer.openDrawer(GravityCompat.START)
        idle()
        home.findViewById<View>(R.id.settingLayout)!!.performClick()
        assertEquals(SettingsScreen::class.java.name, started().component!!.className)
        // Settings from the drawer finishes home as well as starting the Settings screen.
        assertTrue(home.isFinishing)
    }

    @Test
    fun drawerItemsOpenTheirDialogsAndThePlayStoreSubscriptions() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        val drawer = home.bindingHome!!.drawerLayout
        // Opens the drawer before every tap, then runs the looper so the item's dialog or fragment
        // is shown before it is looked up.
        fun tap(id: Int) {
            drawer.openDrawer(GravityCompat.START)
            idle()
            home.findViewById<View>(id)!!.performClick()
            idle()
        }
        tap(R.id.darkModeLayout)
        val theme = ShadowAlertDialog.getLatestAlertDialog()!!
        assertNotNull(theme.findViewById<View>(R.id.radioGroupTheme))
        // The theme dialog is dismissed here, so the next latest-dialog lookup finds the next
        // dialog.
        theme.dismiss()
        tap(R.id.languageLayout)
        assertNotNull(home.supportFragmentManager.findFragmentByTag("Language"))
        tap(R.id.rateUsLayout)
        assertNotNull(home.supportFragmentManager.findFragmentByTag("RateDialogFragment"))
        tap(R.id.appNotWorkingLayout)
        val notWorking = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(notWorking.isShowing)
        // its steps are listed, and Exit's outline leaves the accent-coloured text on the card
        val steps = notWorking.findViewById<TextView>(com.fast.billingclient.R.id.lblDetail)!!.text.toString()
        assertTrue(steps.contains(app.getString(R.string.message_list_1)) && steps.contains(app.getString(R.string.message_2)))
        val exitBackground = notWorking.findViewById<View>(com.fast.billingclient.R.id.btnExit)!!.background as GradientDrawable
        // The Exit button's background is a GradientDrawable with a fill alpha of 0, so it draws
        // only its outline over the card.
        assertEquals(0, Color.alpha(exitBackground.color!!.defaultColor))
        notWorking.findViewById<View>(com.fast.billingclient.R.id.btnExit)!!.performClick()
        assertFalse(notWorking.isShowing)

        tap(R.id.paymentAndSubscriptionLayout)
        var store: Intent? = null
        // The store intent is not started at once. The loop polls up to 100 times, 20 ms apart
        // with a looper run after each sleep, which gives about 2 s before store stays null and
        // the assertion fails.
        for (i in 0 until 100) {
            store = shadowOf(app).nextStartedActivity
            if (store != null) break
            Thread.sleep(20)
            idle()
        }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
        idle()
        assertFalse(drawer.isOpen)
    }

    @Test
    fun aSecondBackWithinTwoSecondsExits() {
        returningUser(SpeedUnits.KMPH)
        // The rating flag is set as well, so the first back goes straight to the tap-again toast.
        prefs.setIsRating(true)
        // premium (set by the test): no exit sheet with an ad
        GlobalContext.get().get<sharedPreferences>().putBoolean(Constants.subscribe, true)
        App.showBottomOnce = true
        val home = home()
        home.onBackPressed()
        assertEquals(app.getString(R.string.tapAgainToExit), ShadowToast.getTextOfLatestToast())
        // Sleeps 2.3 s of real time, which is past the two-second window. The next back therefore
        // only shows the toast again and home stays, while the back right after it exits.
        Thread.sleep(2300)
        home.onBackPressed()
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
        // Exiting clears both the first-user preference and the process-wide showBottomOnce flag.
        assertFalse(prefs.isFirstUser)
        assertFalse(App.showBottomOnce)
    }

    @Test
    fun fullScreenExitButtonLeavesFullScreen() {
        returningUser(SpeedUnits.KMPH)
        prefs.setShowFullScreen(true)
        val home = home()
        val exit = home.findViewById<View>(R.id.btnExitFullScreen)!!
        // the action bar is hidden in full screen, and the way back stays on screen
        assertFalse(home.supportActionBar!!.isShowing)
        assertTrue(exit.isShown)
        exit.performClick()
        // The exit click writes showFullScreen as false and hides its own button.
        assertFalse(prefs.showFullScreen)
        assertEquals(View.GONE, exit.visibility)
    }

    /** Start on the analog page without location permission: the sheet asks through kpermissions. */
    private fun askLocation(home: HomeSpeedometer) {
        gpsOn()
        // GPS is on but no location permission is granted, so Start shows the PermissionDialog
        // sheet instead of starting a ride.
        home.page<AnalogScreen>().findViewById<View>(R.id.btnStartStopPause)!!.performClick()
        idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionPopUp
        sheet.requireDialog().findViewById<View>(R.id.btn_gps_on)!!.performClick()
        idle()
    }

    @Test
    fun locationSheetAsksThroughKpermissionsAndAGrantStartsTheRide() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        askLocation(home)
        // The last request is answered by calling onRequestPermissionsResult directly with a grant
        // for every permission. The shadow grant just before it makes later permission checks
        // agree with that answer.
        val request = shadowOf(home).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // A grant that came from the Start path starts GpsServices, which is checked by its class
        // name.
        assertEquals("gps.speedometer.digihud.odometer.services.GpsServices",
            shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun locationAllowedFromTheMapCentresTheMapInsteadOfStartingARide() {
        returningUser(SpeedUnits.KMPH)
        gpsOn()
        val home = home()
        home.findViewById<TabLayout>(R.id.bottom_navigation)!!.getTabAt(2)!!.view.performClick()
        idle()
        val map = home.supportFragmentManager.fragments.filterIsInstance<MapScreen>().single()
        // The map page's current-location button goes through the same sheet and request, but a
        // grant from there must move the camera rather than start a ride.
        map.requireView().findViewById<View>(R.id.imgCurrentLocation)!!.performClick()
        idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionPopUp
        sheet.requireDialog().findViewById<View>(R.id.btn_gps_on)!!.performClick()
        idle()
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // A simulated GPS fix at 48.2082, 16.3738 with 5 m accuracy must become the camera target
        // to within 1e-6 degrees, and no service may be started.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.2082; longitude = 16.3738; accuracy = 5f })
        idle()
        val target = map.googleMap!!.cameraPosition.target
        assertEquals(48.2082, target.latitude, 1e-6)
        assertEquals(16.3738, target.longitude, 1e-6)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun mapTypeButtonCyclesSatelliteNightAndStandard() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        val map = home.supportFragmentManager.fragments.filterIsInstance<MapScreen>().single()
        val style = { id: Int -> app.resources.openRawResource(id).bufferedReader().readText() }
        val googleMap = map.googleMap!!
        // The style JSON applied to the map is read by reflection through getMapStyle and compared
        // with the raw style resource.
        val shownStyle = { (GoogleMap::class.java.getDeclaredMethod("getMapStyle").apply { isAccessible = true }.invoke(googleMap) as MapStyleOptions).json }
        // standard, satellite, night, ...; the map opens on night in a dark theme, else on standard
        val cycle = listOf(GoogleMap.MAP_TYPE_NORMAL to style(R.raw.standard),
            GoogleMap.MAP_TYPE_SATELLITE to style(R.raw.standard), GoogleMap.MAP_TYPE_NORMAL to style(R.raw.night))
        // Satellite keeps the standard style, and night is the normal type with the night style.
        // After each of the three clicks, the index steps by (at + 1) % 3, so a start at 0 goes 0
        // -> 1 -> 2 -> 0 and a start at 2 goes 2 -> 0 -> 1 -> 2.
        var at = if (home.isSystemThemeDark()) 2 else 0
        assertEquals(cycle[at], googleMap.mapType to shownStyle())
        val button = map.requireView().findViewById<View>(R.id.imgMapType)!!
        repeat(3) {
            button.performClick()
            at = (at + 1) % 3
            assertEquals(cycle[at], googleMap.mapType to shownStyle())
        }
    }

    @Test
    fun permanentlyDeniedLocationOpensTheAppSettings() {
        returningUser(SpeedUnits.KMPH)
        val home = home()
        askLocation(home)
        val request = shadowOf(home).lastRequestedPermission
        // A denial with no shadow grant leads to a confirm dialog. Its positive button opens the
        // app details settings for this package.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun notificationDeniedForGoodAndNotAllowedInTheAppSettingsLeavesTheRideStopped() {
        // Location and GPS are both allowed but notifications are not, so the ride depends on the
        // notification permission alone.
        returningUser(SpeedUnits.KMPH, notifications = false)
        consentGiven()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        gpsOn()
        val home = home()
        // first the notification sheet, which the user closes
        val sheet = home.supportFragmentManager.findFragmentByTag("NotificationPermission") as NotificationPermission
        // The notification sheet shown at startup is closed without a choice.
        sheet.requireDialog().findViewById<View>(R.id.btnClose)!!.performClick()
        idle()

        // a ride needs notifications: asked through kpermissions, denied for good
        home.page<AnalogScreen>().findViewById<View>(R.id.btnStartStopPause)!!.performClick()
        idle()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // One denial is answered. The dialog's positive button then starts the app details
        // settings screen for a result.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        ShadowAlertDialog.getLatestAlertDialog()!!.let { (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        idle()
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)

        // the user comes back without allowing notifications
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(shadowOf(app).nextStartedService)
    }
}
