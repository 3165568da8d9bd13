/*
 * Reads and writes the user's settings and one-time flags in the preferences file given by
 * PreferenceKeys. Most getters read the stored value on every call instead of caching it, so
 * changes made by the service or the widget show on the next read. Some settings (colour, unit,
 * location mapping, window mode) are written here but read back through Repository, so both sides
 * must use the same keys. The odometer count is the only value pushed to observers: a change
 * listener registered at construction posts it to LiveData until onCleared. A mode change also
 * resets the warn limit and the dial maximum.
 */
package gps.speedometer.digihud.odometer.koin.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager

import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fast.room.database.utils.CurrentDate

import gps.speedometer.digihud.odometer.enums.Mode
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.koin.FullScreenHome
import gps.speedometer.digihud.odometer.koin.LanguageSelect
import gps.speedometer.digihud.odometer.koin.OdometerCurrentCount
import gps.speedometer.digihud.odometer.koin.PreferenceKeys
import gps.speedometer.digihud.odometer.koin.RatingDate
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.koin.firstOpen
import gps.speedometer.digihud.odometer.koin.firstOpen1
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.updateRemoteColorUnits

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.StateFlow

/**
 * The user's settings and the app's one-time flags, kept in the app's preferences so that the
 * service, the widget and every screen read the same values; ride values come from Repository.
 */
class PreferenceModel(
    private val context: Context,
    private val repository: Repository,
    private val feedbackUseCase: FeedbackUseCase
) : ViewModel() {
    private val preferences: SharedPreferences = PreferenceKeys.preferences(context)

    private fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)
    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * straight after sees the new value.
     */
    private fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    private fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    private fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun init() {}

    //region Colours
    val getCurrentColor: Int get() = repository.getCurrentColor
    /**
     * Index into listArrayColors, 0 when nothing is stored; the colour value itself comes from
     * Repository.
     */
    val getCurrentColorIndex: Int get() = preferences.getInt(PreferenceKeys.DISPLAY_COLOR, 0)
    val getCurrentColorCode: Int get() = getCurrentColor

    /**
     * The first state set that matches wins, so checked views get the accent colour and every
     * other state falls to the empty set and gets gray.
     */
    val getSelectorColor: ColorStateList
        get() = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(getCurrentColor, Color.GRAY)
        )

    /** Stores the chosen colour (a value of listArrayColors) as its index and recolours the widget. */
    fun putCurrentColor(context: Context, code: Int) {
        // indexOf gives -1 for a value not in the list, and that -1 is what gets stored.
        putInt(PreferenceKeys.DISPLAY_COLOR, context.listArrayColors().indexOf(code))
        // The widget is refreshed after the write, which apply() has already made visible in
        // memory.
        context.updateRemoteColorUnits()
    }

    fun updateColor(drawable: Drawable?, color: Int) {
        // mutate() gives this drawable its own state so the tint does not reach other drawables
        // loaded from the same resource; a null drawable is ignored.
        drawable?.mutate()?.let { DrawableCompat.setTint(it, color) }
    }

    fun updateSwitchDrawableColor(color: Int, drawable: Drawable): Any =
        drawable.mutate().also { DrawableCompat.setTint(it, color) }

    fun setThemeMode(theme: String) {
        // Only stores the code; applying the theme happens elsewhere.
        putString(PreferenceKeys.THEME_CODE, theme)
    }
    //endregion

    //region Units and readings
    val getSelectedUnit: SpeedUnits get() = repository.getSpeedUnit

    fun putSelectedUnit(unit: SpeedUnits) {
        // Stored by ordinal, so reordering SpeedUnits would change the meaning of saved values.
        putInt(PreferenceKeys.UNIT, unit.ordinal)
        context.updateRemoteColorUnits()
    }

    val getUnitDistance: String get() = repository.getDistanceUnit

    fun getSpeedWithUnit(speed: Float): String = repository.getSpeedWithUnit(speed)

    fun convertDateIntoDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** Odometer metres in the selected distance unit, padded to six digits. */
    fun convertOdometer(meters: Int): String {
        // Repository returns formatted text, and anything that does not parse as a number becomes
        // 0. Example: "12.6" rounds to 13 and pads to "000013"; a value of seven or more digits is
        // not cut.
        val value = (repository.convertSpeedInto(meters.toDouble()).toDoubleOrNull() ?: 0.0).roundToInt()
        return value.toString().padStart(6, '0')
    }

    val getOdometerCount: Int get() = preferences.getInt(OdometerCurrentCount, 0)

    /** Resets the odometer. */
    fun setOdometer() {
        // Writing 0 fires the listener below, so odometerUpdate observers see the reset, unless
        // the count was already 0.
        putInt(OdometerCurrentCount, 0)
    }

    /**
     * Seeded with the stored count before the listener exists; later changes arrive through the
     * listener.
     */
    private val odometer = MutableLiveData(getOdometerCount)
    val odometerUpdate: LiveData<Int> get() = odometer

    // Held here: SharedPreferences keeps its listeners weakly.
    private val odometerListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == OdometerCurrentCount) odometer.postValue(prefs.getInt(OdometerCurrentCount, 0))
    }

    /**
     * Initialisers run in the order written, so this block must stay below odometerListener or it
     * would register a field not yet set.
     */
    init {
        preferences.registerOnSharedPreferenceChangeListener(odometerListener)
    }

    /**
     * Without this the listener would keep posting to this model's LiveData after it is cleared,
     * until it is collected.
     */
    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(odometerListener)
        super.onCleared()
    }
    //endregion

    //region Vehicle mode, warn limit and analog dial
    val getSelectionMode: Mode
        get() = Mode.entries.firstOrNull { it.mode == preferences.getString(MODE, Mode.Car.mode) } ?: Mode.Car

    /**
     * Stores the vehicle mode with its warn limit and dial maximum; returns the warn limit. The
     * stored mode (Settings restores it on every opening) keeps the limits the user set.
     */
    fun putSelectionMode(mode: Mode): Int {
        // Choosing the mode already stored keeps the user's own warn limit instead of resetting
        // it.
        if (mode == getSelectionMode) return getMaxSpeed
        putString(MODE, mode.mode)
        // Example: switching from Car to Walk stores 8 as the warn limit and the index of "20",
        // which is 0, as the dial maximum.
        val (maxSpeed, analog) = when (mode) {
            Mode.Car -> Pair(Repository.DEFAULT_MAX_SPEED, "240")
            Mode.Bicycle -> Pair(25, "60")
            Mode.Walk -> Pair(8, "20")
        }
        setMaxSpeed(maxSpeed)
        // Every analog value used above is in the array: "240" is index 7, "60" is 2 and "20" is
        // 0.
        setCurrentAnalogSpeed(getAnalogMeterArray.indexOf(analog))
        return maxSpeed
    }

    val getMaxSpeed: Int get() = preferences.getInt(PreferenceKeys.MAX_SPEED, Repository.DEFAULT_MAX_SPEED)

    fun setMaxSpeed(speed: Int) {
        putInt(PreferenceKeys.MAX_SPEED, speed)
    }

    val getAnalogMeterArray: Array<String> = arrayOf("20", "40", "60", "80", "120", "160", "200", "240", "280", "320")

    /**
     * The default is 7 ("240"). coerceIn keeps a stored index inside 0..9, so -1 reads as "20" and
     * 12 reads as "320".
     */
    val getAnalogMaxSpeedIndex: Int
        get() = preferences.getInt(ANALOG_INDEX, getAnalogMeterArray.indexOf("240")).coerceIn(0, getAnalogMeterArray.size - 1)

    val getCurrentAnalogSpeed: String get() = getAnalogMeterArray[getAnalogMaxSpeedIndex]

    /**
     * The index is stored unchecked; the getter's clamp handles values out of range.
     */
    fun setCurrentAnalogSpeed(index: Int) {
        putInt(ANALOG_INDEX, index)
    }
    //endregion

    //region Display
    val getSelectedDisplay: DisplayType
        get() = DisplayType.entries.firstOrNull { it.name == preferences.getString(DISPLAY, null) }
            ?: DisplayType.NormalPortrait

    /**
     * Stored by enum name, so renaming a DisplayType entry makes saved values fall back to
     * NormalPortrait.
     */
    fun putSelectedDisplay(type: DisplayType) {
        putString(DISPLAY, type.name)
    }

    val getDisplayModeCheckAll: Boolean get() = getBoolean(DISPLAY_CHECK_ALL, false)

    fun putDisplayModeCheckAll(isChecked: Boolean) {
        putBoolean(DISPLAY_CHECK_ALL, isChecked)
    }

    /**
     * Only these two entries count as landscape; every other entry is treated as portrait.
     */
    private fun DisplayType.isLandscape() = this == DisplayType.NormalLandscape || this == DisplayType.NormalLandscape1x

    /**
     * The rotate button: moves to the next display type (through all four when "use all" is
     * checked, otherwise between portrait and landscape of the same size). Returns true when the
     * orientation changes.
     */
    fun setNextScreenDisplay(page: Int): Boolean {
        val current = getSelectedDisplay
        // With all types enabled the order follows DisplayType's declaration and wraps from the
        // last entry back to ordinal 0.
        val next = if (getDisplayModeCheckAll) {
            DisplayType.entries[(current.ordinal + 1) % DisplayType.entries.size]
        } else when (current) {
            DisplayType.NormalPortrait -> DisplayType.NormalLandscape
            DisplayType.NormalPortrait1x -> DisplayType.NormalLandscape1x
            DisplayType.NormalLandscape -> DisplayType.NormalPortrait
            DisplayType.NormalLandscape1x -> DisplayType.NormalPortrait1x
        }
        putSelectedDisplay(next)
        // Example: NormalPortrait to NormalLandscape returns true, while a step between two
        // portrait types returns false.
        return current.isLandscape() != next.isLandscape()
    }

    val getCurrentScreen: Int get() = repository.getCurrentScreen

    fun setCurrentScreen(position: Int) {
        repository.setCurrentScreen(position)
    }

    // HUD mirror of the home screen, for this screen only.
    private var scaleTypeHub = false
    /**
     * Kept in memory only: it starts false with each new model and every setScaleTypeHub call
     * flips it.
     */
    fun isScaleTypeHub(): Boolean = scaleTypeHub
    fun setScaleTypeHub() {
        scaleTypeHub = !scaleTypeHub
    }
    //endregion

    //region Switches
    val showClock: Boolean get() = getBoolean(SHOW_CLOCK, true)
    fun putShowClock(isShow: Boolean) = putBoolean(SHOW_CLOCK, isShow)

    val showReset: Boolean get() = getBoolean(SHOW_RESET, true)
    fun putShowReset(isShow: Boolean) = putBoolean(SHOW_RESET, isShow)

    val showFullScreen: Boolean get() = getBoolean(FullScreenHome, false)
    fun setShowFullScreen(isShow: Boolean) = putBoolean(FullScreenHome, isShow)

    val showNotification: Boolean get() = getBoolean(PreferenceKeys.SHOW_NOTIFICATION, true)
    fun putShowNotification(isShow: Boolean) = putBoolean(PreferenceKeys.SHOW_NOTIFICATION, isShow)

    val speedAlarm: Boolean get() = getBoolean(PreferenceKeys.SPEED_ALARM, false)
    fun putSpeedAlarm(isOn: Boolean) = putBoolean(PreferenceKeys.SPEED_ALARM, isOn)

    /**
     * Read through Repository but written straight to the key here.
     */
    val locationMapping: Boolean get() = repository.getLocationMapping
    fun putLocationMapping(isOn: Boolean) = putBoolean(PreferenceKeys.LOCATION_MAPPING, isOn)

    val getSelectedWindowMode: WindowMode get() = repository.getSelectedWindowMode
    fun putSelectedWindowMode(mode: WindowMode) = putString(PreferenceKeys.WINDOW_MODE, mode.modeWindow)
    //endregion

    //region Ride state
    val currentState: RideState get() = repository.getCurrentState

    /**
     * The JvmName stops this setter from clashing with setFloatingWindow(Boolean) below, which has
     * the same JVM signature.
     */
    @set:JvmName("floatingWindowSet")
    var floatingWindow: Boolean
        get() = repository.getFloatingWindow
        set(value) = repository.setFloatingWindow(value)
    val getFloatingWindow: Boolean get() = floatingWindow
    fun setFloatingWindow(isShown: Boolean) {
        floatingWindow = isShown
    }
    //endregion

    //region One-time flags
    @get:JvmName("isFirstUserValue")
    val isFirstUser: Boolean get() = getBoolean(firstOpen, true)
    fun isFirstUser(): Boolean = isFirstUser
    /**
     * Only ever set to false here; nothing in this model sets it back to true.
     */
    fun updateFirstUser() = putBoolean(firstOpen, false)

    val isFirstUserAd: Boolean get() = getBoolean(firstOpen1, true)
    fun updateFirstUserAd() = putBoolean(firstOpen1, false)

    /** From the SIM or network country, else the device locale. */
    @get:JvmName("isCurrentCountryRussiaValue")
    val isCurrentCountryRussia: Boolean
        get() {
            // Empty codes are skipped as well as null, so a phone with no SIM falls to the network
            // country and then to the locale; the check ignores case because the locale gives
            // upper case.
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            val country = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
                ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
                ?: Locale.getDefault().country
            return country.equals("ru", true)
        }
    fun isCurrentCountryRussia(): Boolean = isCurrentCountryRussia

    var splashAgreement: Boolean
        get() = getBoolean(SPLASH_AGREEMENT, false)
        set(value) = putBoolean(SPLASH_AGREEMENT, value)

    /**
     * The JvmName stops this setter from clashing with setLanguageSelect(Boolean) below.
     */
    @set:JvmName("languageSelectSet")
    var languageSelect: Boolean
        get() = getBoolean(LanguageSelect, false)
        set(value) = putBoolean(LanguageSelect, value)
    val getLanguageSelect: Boolean get() = languageSelect
    fun setLanguageSelect(isSelected: Boolean) {
        languageSelect = isSelected
    }

    val getIsRating: Boolean get() = getBoolean(IS_RATING, false)
    fun setIsRating(isRated: Boolean) = putBoolean(IS_RATING, isRated)

    /**
     * A property named with "is" gets the setter setFromBackPress, which would clash with the
     * function below without this JvmName.
     */
    @set:JvmName("fromBackPressSet")
    var isFromBackPress: Boolean = false
    fun setFromBackPress(isBack: Boolean) {
        isFromBackPress = isBack
    }

    fun isSettingSet(): Boolean = getBoolean(SETTING_SET, false)
    fun setSettingSet(isSet: Boolean) = putBoolean(SETTING_SET, isSet)
    /**
     * A second name for the same write as setSettingSet.
     */
    fun setIsSettingSet(isSet: Boolean) = setSettingSet(isSet)
    //endregion

    //region Dates and offers
    /** dd/MM/yyyy of the last rating prompt, null before the first. */
    val getRatingPopupDate: String? get() = preferences.getString(RatingDate, null)
    fun setRatingPopupDate(date: String) = putString(RatingDate, date)

    val subscriptionScreenDate: String? get() = preferences.getString(SUBSCRIPTION_SCREEN_DATE, null)
    fun setSubscriptionScreenDate(date: String) = putString(SUBSCRIPTION_SCREEN_DATE, date)

    /** The premium flag as billing stored it; it is only read here. */
    val getSubscription: Boolean get() = getBoolean(Constants.subscribe, false)

    /**
     * The offer checks compare this text for equality, so stored dates must come from the same
     * CurrentDate format.
     */
    private val today: String get() = System.currentTimeMillis().CurrentDate()

    /** The splash offer is shown at most once a day. */
    var subscriptionOfferDateSplash: String?
        get() = preferences.getString(OFFER_DATE_SPLASH, null)
        set(value) = putString(OFFER_DATE_SPLASH, value)
    /**
     * True whenever the stored date differs from today, including when none is stored: a date from
     * yesterday gives true, today's gives false.
     */
    val getSubscriptionOfferRequiredToShowSplash: Boolean get() = subscriptionOfferDateSplash != today

    /** The home screen's short offer is shown at most once a day. */
    fun setSubscriptionOfferDatePopup(date: String) = putString(OFFER_DATE_POPUP, date)
    val getSubscriptionOfferRequiredToShowPopup: Boolean
        get() = preferences.getString(OFFER_DATE_POPUP, null) != today
    /**
     * The same value as the popup check under another name.
     */
    val getSubscriptionOfferRequiredToShow: Boolean get() = getSubscriptionOfferRequiredToShowPopup
    //endregion

    val feedbackStatusListener: StateFlow<FeedbackStatus?> get() = feedbackUseCase.feedbackStatusListener

    /**
     * Keys used only by this model; the other keys come from PreferenceKeys and the constants
     * imported from the koin package.
     */
    companion object {
        private const val MODE = "selection_mode"
        private const val ANALOG_INDEX = "analog_max_index"
        private const val DISPLAY = "display_type"
        private const val DISPLAY_CHECK_ALL = "display_mode_check_all"
        private const val SHOW_CLOCK = "show_clock"
        private const val SHOW_RESET = "show_reset"
        private const val SPLASH_AGREEMENT = "splash_agreement"
        private const val IS_RATING = "is_rating"
        private const val SETTING_SET = "setting_set"
        private const val SUBSCRIPTION_SCREEN_DATE = "subscription_screen_date"
        private const val OFFER_DATE_SPLASH = "subscription_offer_date_splash"
        private const val OFFER_DATE_POPUP = "subscription_offer_date_popup"
    }
}
