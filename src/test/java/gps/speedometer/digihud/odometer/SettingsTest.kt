/*
 * Drives the Settings screen, home's drawer entries and their dialogs in Robolectric, following
 * each screen into the next one the way a user would. A click records the start intent on the
 * application shadow. next() takes that intent off the queue, checks the target class and builds
 * the activity from it. Each controller built goes into screens so that the After method can tear
 * it down and then restore the default locale and the AppCompat night mode, both of which are
 * process-wide. Choices are checked in the PreferenceModel the activities expose, in the views of
 * the screen opened afterwards, and in the shared-preferences theme code.
 */
package gps.speedometer.digihud.odometer

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fast.adhelper.utils.sharedPreferences
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.util.Locale

/** Settings, the display mode dialog, the theme dialog and the language popup. */
class SettingsTest : AppTestBase() {
    /**
     * The default locale as it was before the test; the language test changes it.
     */
    private lateinit var locale: Locale
    /**
     * Every controller built by home(), next() or the overlay test, in the order they were built.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun keepLocale() {
        locale = Locale.getDefault()
    }

    /** AppCompat keeps live activities in a static list; a later test's night mode would recreate them. */
    @After
    fun restoreGlobals() {
        // runCatching keeps one controller that can no longer go through pause, stop and destroy
        // from stopping the rest and the two restores below.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        Locale.setDefault(locale)
        // Clears the process-wide default set by the theme test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /** Home as SplashNavigation.requestToHome opens it. */
    private fun home(intent: Intent = Intent(app, HomeSpeedometer::class.java)): ActivityController<HomeSpeedometer> =
        Robolectric.buildActivity(HomeSpeedometer::class.java, intent).setup().also { screens += it; idle(2) }

    /** Follows the activity the current screen started. */
    private fun <T : FragmentActivity> next(cls: Class<T>): ActivityController<T> {
        // nextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next start in order, or null once the queue is empty.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().also { screens += it; idle(2) }
    }

    /**
     * requireViewById throws if the id is not in the activity's layout, so a renamed or removed
     * view fails here.
     */
    private fun FragmentActivity.click(id: Int) = requireViewById<View>(id).performClick().also { idle(1) }

    /** Opens Settings from home's drawer. */
    private fun settings(): Settings {
        // The drawer's Settings entry starts the Settings activity, which next() then builds.
        home().get().click(R.id.settingLayout)
        return next(Settings::class.java).get()
    }

    @Test
    fun unitAndAccentColourChosenInSettingsShowOnHome() {
        val settings = settings()
        // each choice's label ends clear of its coloured background's rounded end
        for (id in listOf(R.id.radioButtonKM, R.id.radioButtonMPH, R.id.radioButtonKnot, R.id.radioButtonCar, R.id.radioButtonBicycle, R.id.radioButtonWalk)) {
            // The label's right compound padding must be at least the corner radius of the
            // GradientDrawable background; any other background type makes the cast fail.
            val radio = settings.requireViewById<RadioButton>(id)
            assertTrue(radio.compoundPaddingRight >= (radio.background as android.graphics.drawable.GradientDrawable).cornerRadius)
        }
        settings.click(R.id.radioButtonMPH)
        settings.click(R.id.selectColor4) // the fourth swatch: listArrayColors()[3]
        // btnNextScreen leaves Settings by starting a new home, which next() picks up.
        settings.click(R.id.btnNextScreen)

        val home = next(HomeSpeedometer::class.java).get()
        val unit = home.requireViewById<TextView>(R.id.lblSpeedUnit)
        assertEquals(SpeedUnits.MPH.unit, unit.text.toString())
        // The unit label is coloured with the same list entry whose slot, 3, is stored.
        assertEquals(home.listArrayColors()[3], unit.currentTextColor)
        assertEquals(3, home.preference.getCurrentColorIndex)
    }

    /** The clock and reset switches turned off in Settings hide the timers and the digital page's reset button. */
    @Test
    fun clockAndResetSwitchedOffAreHiddenOnHome() {
        val settings = settings()
        // Each click flips a switch that the test expects to start on, so both end off.
        settings.click(R.id.switchClock)
        settings.click(R.id.switchShowReset)
        settings.click(R.id.btnNextScreen)

        val home = next(HomeSpeedometer::class.java).get()
        // isShown is false if the view or any of its ancestors is not visible, so this keeps only
        // views a user could see.
        fun shown(root: View, id: Int): List<View> = root.descendants().filter { it.id == id && it.isShown }.toList()
        // the map page's ride panel (layoutTimer) keeps its ride time in portrait
        assertEquals(emptyList<View>(), shown(home.window.decorView, R.id.lblTimer).filter { (it.parent as View).id != R.id.layoutTimer })
        // the analog page does not read the reset switch (first commit)
        val digital = home.page<DigitalSpeed>()
        assertEquals(emptyList<View>(), shown(digital, R.id.btnReset))
    }

    /** Back from Settings opens home on the page it came from. */
    @Test
    fun backFromSettingsReturnsToThePage() {
        val home = home().get()
        // Tab 2 is selected, and the home opened on return must show the same pager item.
        home.requireViewById<TabLayout>(R.id.bottom_navigation).getTabAt(2)!!.select()
        idle(1)
        home.click(R.id.settingLayout)
        val settings = next(Settings::class.java).get()
        // A down event followed by an up event make one full press of Back.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) settings.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle(1)
        // Back from Settings starts a new home activity rather than only finishing, which is why
        // next() can find it.
        val back = next(HomeSpeedometer::class.java).get()
        assertEquals(2, back.requireViewById<ViewPager>(R.id.speedometer_viewpager).currentItem)
    }

    /** A vehicle mode sets its warn limit and dial; a limit typed afterwards survives reopening Settings. */
    @Test
    fun warnLimitTypedAfterVehicleModeIsKeptWhenSettingsReopens() {
        val settings = settings()
        // Bicycle mode sets a warn limit of 25 and the analog dial's limit label to "60".
        settings.click(R.id.radioButtonBicycle)
        assertEquals(25, settings.preference.getMaxSpeed)
        assertEquals("60", settings.requireViewById<TextView>(R.id.analogMeterLimit).text.toString())
        // This opens an AlertDialog whose EditText reuses the id editWarnLimit.
        settings.click(R.id.editWarnLimit)
        val popup = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        popup.requireViewById<EditText>(R.id.editWarnLimit).setText("30")
        popup.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle(1)
        // Settings is left and reopened from the new home, so the checks below read what was
        // stored.
        settings.click(R.id.btnNextScreen)

        next(HomeSpeedometer::class.java).get().click(R.id.settingLayout)
        val reopened = next(Settings::class.java).get()
        // Reopening keeps Bicycle selected without resetting the typed 30 back to that mode's 25.
        assertTrue(reopened.requireViewById<RadioButton>(R.id.radioButtonBicycle).isChecked)
        assertEquals(30, reopened.preference.getMaxSpeed)
    }

    /** Background mode needs the overlay permission: refused it falls back to Window, granted it is saved. */
    @Test
    fun backgroundModeAsksForOverlayPermission() {
        val settings = settings()
        // Selects Background, confirms its prompt, finds the overlay-permission request among the
        // activities started for a result, sets the permission and returns RESULT_CANCELED. Since
        // both runs return the same result code, Settings has to decide from canDrawOverlays
        // alone.
        fun askOverlay(granted: Boolean) {
            settings.click(R.id.radioButtonBackground)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            // The sequence ends at the first null, and first throws if no overlay request was
            // started.
            val request = generateSequence { shadowOf(settings).nextStartedActivityForResult }
                .first { it.intent.action == android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION }
            ShadowSettings.setCanDrawOverlays(granted)
            shadowOf(settings).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
            idle(1)
        }
        askOverlay(granted = false)
        // Refused: the stored mode falls back to Window and the Window radio is checked.
        assertEquals(WindowMode.Window, settings.preference.getSelectedWindowMode)
        assertTrue(settings.requireViewById<RadioButton>(R.id.radioButtonWindow).isChecked)

        askOverlay(granted = true)
        assertEquals(WindowMode.Background, settings.preference.getSelectedWindowMode)
        settings.click(R.id.btnNextScreen)
        // Saving Background also turns the floating window flag on.
        assertTrue(settings.preference.getFloatingWindow)

        // the permission taken back later: Settings shows Window, and that is what it saves
        ShadowSettings.setCanDrawOverlays(false)
        // Skips any other started activities until the home that btnNextScreen started, then opens
        // Settings again from it.
        generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == HomeSpeedometer::class.java.name }
            .let { Robolectric.buildActivity(HomeSpeedometer::class.java, it).setup().also { screens += it; idle(2) } }
            .get().click(R.id.settingLayout)
        val reopened = next(Settings::class.java).get()
        // With the permission gone, the reopened Settings shows Window, and saving stores Window
        // with the floating flag off.
        assertTrue(reopened.requireViewById<RadioButton>(R.id.radioButtonWindow).isChecked)
        reopened.click(R.id.btnNextScreen)
        assertEquals(WindowMode.Window, reopened.preference.getSelectedWindowMode)
        assertFalse(reopened.preference.getFloatingWindow)
    }

    @Test
    fun displayModeDialogSavesItsChoice() {
        val settings = settings()
        settings.click(R.id.selectionDisplayMode)
        // The display mode dialog is a DialogFragment found by the tag "DisplayModeWindow".
        val dialog = settings.supportFragmentManager.findFragmentByTag("DisplayModeWindow") as DialogFragment
        val window = dialog.requireDialog()
        window.requireViewById<View>(R.id.normalLandscape).performClick()
        // checkboxUse is what is stored as getDisplayModeCheckAll.
        window.requireViewById<View>(R.id.checkboxUse).performClick()
        window.requireViewById<View>(R.id.btnOk).performClick()
        idle(1)

        assertEquals(DisplayType.NormalLandscape, settings.preference.getSelectedDisplay)
        assertTrue(settings.preference.getDisplayModeCheckAll)
        // The selection row then shows the chosen mode's string.
        assertEquals(
            settings.getString(R.string.normal_landscape),
            settings.requireViewById<TextView>(R.id.selectionDisplayMode).text.toString()
        )
    }

    /** A row picked and then left without OK is not saved. */
    @Test
    fun displayModeDialogCancelledKeepsTheStoredMode() {
        val settings = settings()
        val before = settings.preference.getSelectedDisplay
        settings.click(R.id.selectionDisplayMode)
        val dialog = settings.supportFragmentManager.findFragmentByTag("DisplayModeWindow") as DialogFragment
        dialog.requireDialog().requireViewById<View>(R.id.normalPortrait1X).performClick()
        // cancel() closes the dialog without OK, so the row picked above must not reach the
        // preference.
        dialog.requireDialog().cancel()
        idle(1)
        assertEquals(before, settings.preference.getSelectedDisplay)
    }

    /**
     * Copies the app's configuration and changes only its locale, so strings resolved through the
     * returned context come from that language's resources.
     */
    private fun inLocale(code: String) =
        app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale(code)) })

    /** The drawer's Settings label, as home shows it. */
    private fun HomeSpeedometer.settingsLabel() =
        (requireViewById<android.view.ViewGroup>(R.id.settingLayout).getChildAt(1) as TextView).text.toString()

    /** Every language the popup offers has the app's texts in it. */
    @Test
    fun eachOfferedLanguageHasTheAppTexts() {
        val codes = app.resources.getStringArray(R.array.appLangCode)
        // The codes and the language names are parallel arrays, so they must have the same size.
        assertEquals(app.resources.getStringArray(R.array.appLanguages).size, codes.size)
        // "en" is skipped because the comparison is against the default strings. Every other code
        // must give each of the three texts differently from the default, so a missing translation
        // that falls back fails, with the code as the message.
        for (code in codes.filter { it != "en" }) {
            for (text in listOf(R.string.settings, R.string.distance, R.string.delete_not)) {
                assertNotEquals(code, app.getString(text), inLocale(code).getString(text))
            }
        }
    }

    @Test
    fun languageChosenInPopupIsAppliedAfterRestart() {
        // The expected German label is resolved from resources instead of being written out.
        val german = inLocale("de").getString(R.string.settings)
        val home = home().get()
        assertNotEquals(german, home.settingsLabel())
        home.click(R.id.languageLayout)
        val popup = home.supportFragmentManager.findFragmentByTag("Language") as DialogFragment
        val list = popup.requireDialog().requireViewById<RecyclerView>(R.id.appLangList)
        // A RecyclerView binds rows only after measure and layout, so without this
        // findViewHolderForAdapterPosition returns null. The 1000 by 4000 layout must reach down
        // to the row for "de".
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // The test assumes a code's index in appLangCode is its adapter position in the popup's
        // list.
        val de = home.resources.getStringArray(R.array.appLangCode).indexOf("de")
        list.findViewHolderForAdapterPosition(de)!!.itemView.requireViewById<View>(R.id.lblLanguageName).performClick()
        idle(1)
        // Picking a language finishes home and starts a new one, which next() builds below.
        assertTrue(home.isFinishing)

        val restarted = next(HomeSpeedometer::class.java).get()
        assertEquals("de", restarted.resources.configuration.locales[0].language)
        assertEquals(german, restarted.settingsLabel())
        // the popup opened again marks the stored language
        restarted.click(R.id.languageLayout)
        val again = (restarted.supportFragmentManager.findFragmentByTag("Language") as DialogFragment)
            .requireDialog().requireViewById<RecyclerView>(R.id.appLangList).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        // The row for "de" has its radio checked when the popup is opened again.
        assertTrue(again.findViewHolderForAdapterPosition(de)!!.itemView.requireViewById<RadioButton>(R.id.radioLangSelecter).isChecked)
    }

    @Test
    fun themeDialogOkSwitchesDarkToLight() {
        val controller = home()
        val home = controller.get()
        // With nothing stored, the theme code read with its fallback is dark mode.
        assertEquals(App.THEME_DARK_MODE, sharedPreferences.getInstance(app).getStringValue(App.THEME_CODE, App.THEME_DARK_MODE))
        home.click(R.id.darkModeLayout)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.radioLightTheme).performClick()
        dialog.requireViewById<View>(R.id.okBtn).performClick()
        idle(1)

        assertEquals(App.THEME_LIGHT_MODE, sharedPreferences.getInstance(app).getStringValue(App.THEME_CODE, ""))
        // OK applies light mode both as the stored code and as AppCompat's process-wide default
        // night mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val uiMode = controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only the night bits of uiMode are compared, masked with UI_MODE_NIGHT_MASK.
        assertEquals(Configuration.UI_MODE_NIGHT_NO, uiMode)
    }

    /** Cancel leaves theme and colour as they were, even after other radios were picked. */
    @Test
    fun themeDialogCancelChangesNothing() {
        val home = home().get()
        home.click(R.id.darkModeLayout)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.radioLightTheme).performClick()
        dialog.requireViewById<View>(R.id.radioColor5).performClick()
        dialog.requireViewById<View>(R.id.cancelBtn).performClick()
        idle(1)
        // Cancel leaves the dark theme code and the colour slot at 0, though a light theme and a
        // colour were picked.
        assertEquals(App.THEME_DARK_MODE, sharedPreferences.getInstance(app).getStringValue(App.THEME_CODE, App.THEME_DARK_MODE))
        assertEquals(0, home.preference.getCurrentColorIndex)
    }

    /** A colour picked in the theme dialog is stored as its slot and recolours home at once, without a restart. */
    @Test
    fun themeDialogColourRecoloursHome() {
        val home = home().get()
        home.click(R.id.darkModeLayout)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.radioColor3).performClick()
        dialog.requireViewById<View>(R.id.okBtn).performClick()
        idle(1)
        // radioColor3 is stored as slot 2, and lblSpeedUnit takes that list colour right away.
        assertEquals(2, home.preference.getCurrentColorIndex)
        assertEquals(home.listArrayColors()[2], home.requireViewById<TextView>(R.id.lblSpeedUnit).currentTextColor)
    }
}
