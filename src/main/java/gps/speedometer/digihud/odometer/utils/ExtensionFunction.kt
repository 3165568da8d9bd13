/*
 * Collects Kotlin extension helpers used across the app: view visibility and click throttling,
 * theme and window-flag control, permission and API-level checks, dialogs, toasts and intents,
 * device info, and sharing a bitmap through a FileProvider. Each widget helper builds a fresh
 * RemoteViews for the speedometer widget layout, sets only the fields it owns, and passes it to
 * updateWidgetExtension, which merges it into every placed widget. The bottom navigation works in
 * two stages. createBottomNavigation inflates one custom view per tab, and on each page change
 * changeViewSelectedColor rebinds those same views to restyle them. The selected screen and the
 * accent color are read from and written to the BaseActivity preference object, and the selected
 * tab is restored from it when the tabs are built.
 */
package gps.speedometer.digihud.odometer.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RemoteViews
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager

import com.fast.adhelper.printNewLine
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.tabs.TabLayout

import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.NavigationItemBinding
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.listeners.FragmentChanges
import gps.speedometer.digihud.odometer.widget.SpeedometerWidget
import gps.speedometer.digihud.odometer.widget.updateColor

import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * GONE also removes the view from layout, so siblings take its space, unlike INVISIBLE.
 */
fun View.hide() {
    visibility = View.GONE
}


/**
 * this function is used for setting the theme of the application according to its variable.
 */
fun String.refreshTheme() {
    // Any value other than light_mode or dark_mode, including system_DEFAULT and unknown strings,
    // maps to following the system setting.
    val mMode = when (this) {
        "light_mode" -> AppCompatDelegate.MODE_NIGHT_NO
        "dark_mode" -> AppCompatDelegate.MODE_NIGHT_YES
        "system_DEFAULT" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    // setDefaultNightMode is process-wide, so AppCompat activities that are already started are
    // recreated with the new mode.
    AppCompatDelegate.setDefaultNightMode(mMode)
}

/**
 * Returns true on every path that does not throw. An empty subject becomes a feedback subject
 * built from the app name, and an empty text adds no body extra.
 */
fun Context.email(email: String, subject: String = "", text: String = ""): Boolean {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    intent.putExtra(
        Intent.EXTRA_SUBJECT,
        if (subject == "") "Feedback: " + resources.getString(R.string.app_name) else subject
    )
    if (text != "") {
        intent.putExtra(Intent.EXTRA_TEXT, text)
    }
    intent.type = "text/plain"
    // setPackage limits the send to one mail app package, and the chooser wraps the intent so a
    // title is shown.
    intent.setPackage("com.google.android.gm")
    startActivity(Intent.createChooser(intent, "Send mail"))
    return true
}

/**
 * Sets only the time; updateWidgetExtension merges it into the widget, so speed and distance keep
 * their values.
 */
fun Context.updateRemoteWidgetTime(time: String = "00:00:00") {
    val packageName = applicationContext.packageName
    val updateRemoteViews = RemoteViews(packageName, R.layout.speedometer_widget)
    updateRemoteViews.setTextViewText(R.id.lblTimeCount, time)
    // updateColor works on the same RemoteViews, so its changes go out in the same partial update
    // as the time.
    updateColor(this, updateRemoteViews)
    updateWidgetExtension(updateRemoteViews)
}

/**
 * Pushes only what updateColor sets and leaves the time, speed and distance text untouched on the
 * widget.
 */
fun Context.updateRemoteColorUnits() {
    val packageName = applicationContext.packageName
    val updateRemoteViews = RemoteViews(packageName, R.layout.speedometer_widget)
    updateColor(this, updateRemoteViews)
    updateWidgetExtension(updateRemoteViews)
}

/**
 * Walks the hierarchy lazily in depth-first pre-order, yielding each child before its own
 * descendants and leaving out the receiver itself. For a root holding group A (with child A1) and
 * view B, the order is A, A1, B.
 */
val ViewGroup.allChildren: Sequence<View>
    get() = sequence {
        children.forEach {
            yield(it)
            if (it is ViewGroup)
                yieldAll(it.allChildren)
        }

    }


/**
 * Resets the time, speed and distance labels to zero strings. Unlike the other widget helpers it
 * does not call updateColor, so colors stay as they were last set.
 */
fun Context.updateRemoteZero() {
    val packageName = applicationContext.packageName
    val updateRemoteViews = RemoteViews(packageName, R.layout.speedometer_widget)
    updateRemoteViews.setTextViewText(R.id.lblTimeCount, "00:00:00")
    updateRemoteViews.setTextViewText(R.id.lblSpeed, "0")
    updateRemoteViews.setTextViewText(R.id.lblDistance, "0")
    updateWidgetExtension(updateRemoteViews)
}

/**
 * Speed and distance arrive as already formatted strings and are written verbatim. The time label
 * is left as it is because the update is partial.
 */
fun Context.updateInformationLocation(
    speed: String = "0",
    distance: String = "0"
) {
    val packageName = applicationContext.packageName
    val updateRemoteViews = RemoteViews(packageName, R.layout.speedometer_widget)
    updateRemoteViews.setTextViewText(R.id.lblSpeed, speed)
    updateRemoteViews.setTextViewText(R.id.lblDistance, distance)
    updateColor(this, updateRemoteViews)
    updateWidgetExtension(updateRemoteViews)
}

/**
 * Targets every placed instance of SpeedometerWidget at once, merging the given views into each so
 * that what they leave unset keeps its value. Any Throwable is caught, so a widget failure never
 * reaches the caller.
 */
fun Context.updateWidgetExtension(remoteViews: RemoteViews) {
    try {
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val watchWidget = ComponentName(packageName, SpeedometerWidget::class.java.name)
        // getAppWidgetIds returns every instance id of this provider, so one call reaches all of
        // them. With no widget placed the array is empty and nothing changes.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(watchWidget), remoteViews)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Each checkApiLevel helper compares the running SDK with one release: this one with N, the
 * lettered ones with M, O, P, Q, R and S, all using >=. The exception is checkApiLevelPLess, which
 * uses <= P and so is also true on P itself.
 */
fun checkApiLevel(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

fun checkApiLevelM(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}

fun checkApiLevelO(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

fun checkApiLevelP(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

fun checkApiLevelPLess(): Boolean {
    return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
}

fun checkApiLevelQ(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

fun checkApiLevelR(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

fun checkApiLevelS(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}

/**
 * checks if the internet is available or not over wifi, cellular or ethernet.
 */
fun Context.isInternetAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
    // Null capabilities, or a network with none of the three listed transports, fall through to
    // false; any one of the transports is enough for true.
    networkCapabilities?.let {
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
    }
    return false
}

/**
 * Gives coarse and fine location, in that order, on every API level, ready to pass to a permission
 * request.
 */
fun Context.getLocationPermission(): Array<out String> {
    if (checkApiLevelS())
        return arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    return arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
}


/**
 * True only when POST_NOTIFICATIONS is currently granted to the app.
 */
fun Context.checkNotificationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * repeatOnLifecycle starts block each time the owner reaches RESUMED and cancels it when the owner
 * drops below that state, so block must tolerate being restarted. The outer job ends only when the
 * lifecycle is destroyed or the returned Job is cancelled.
 */
fun LifecycleOwner.launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch {
        this@launchWhenResumed.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }

    }
}



/**
 * Both coarse and fine location must be granted; approximate-only access returns false.
 */
fun Context.checkLocationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}


/**
 * Before Q, background location was not a separate runtime permission, so those versions report
 * true.
 */
fun Context.checkBackgroundLocationForQ(): Boolean {
    return if (checkApiLevelQ())
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    else true
}


/**
 * Builds a non-cancelable dialog asking the user to turn on GPS. A finishing Activity gets no
 * dialog, while a non-Activity context still gets one. Yes opens the system location settings
 * through startActivityForResult and never calls callbacks. No shows a toast and calls
 * callbacks(false), so callers never receive true from here.
 */
fun Context.showMessageGpsNotFound(callbacks: (Boolean) -> Unit) {
    if (this is Activity) {
        if (this.isFinishing) {
            return
        }
    }
    val builder = AlertDialog.Builder(this)
    builder.setMessage(getString(R.string.notify_user_gps))
        .setCancelable(false)
        .setPositiveButton(
            getString(R.string.yes)
        ) { dialog, _ ->
            dialog.dismiss()
            runCatching {
                // as? yields null for a non-Activity context, and the null-safe call below then
                // starts nothing.
                this as? Activity
            }.onSuccess {
                it?.startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    100
                )
            }.onFailure {
                it.printStackTrace()
            }
        }
        .setNegativeButton(
            getString(R.string.no)
        ) { dialog, _ ->
            dialog.dismiss()
            // Exceptions from the toast or the callback are swallowed; if the toast step throws,
            // callbacks(false) is skipped.
            try {
                ChangePosition(
                    toast(
                        (getString(R.string.required_gps))
                    )
                )

                callbacks(false)
            } catch (igm: Exception) {
            }
        }
    val alert = builder.create()
    alert.show()
    // Buttons exist only after show, so their text color is set afterwards: white on a dark system
    // theme, black otherwise.
    val mainColor = if (isSystemThemeDark()) Color.WHITE else Color.BLACK
    try {
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mainColor)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mainColor)
    } catch (e: Exception) {
    }
}

/**
 * Sizes the dialog window from the full display metrics. A zero width percentage means 85 percent
 * of the width, and a zero height percentage means wrap content. On a 1080 by 2000 display with
 * the defaults, the width is 918 px and the height wraps; with heightPercentage 0.5 the height
 * becomes 1000 px. The context must be an Activity or the cast throws, and a null dialog turns the
 * window calls into no-ops.
 */
fun DialogFragment.openCenterWindow(
    heightPercentage: Double = 0.0,
    widthPercentage: Double = 0.0,
    isCancelable: Boolean = false
) {
    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
    val height = displayMetrics.heightPixels
    val width = displayMetrics.widthPixels
    this.dialog?.window?.setLayout(
        if (widthPercentage == 0.0) {
            (width * .85).toInt()
        } else {
            (width * widthPercentage).toInt()
        }, if (heightPercentage == 0.0) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (height * heightPercentage).toInt()
        }
    )
    dialog?.setCancelable(isCancelable)
    // A transparent window background lets the dialog layout's own background and corners show.
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
}


/**
 * Installs the layout's R.id.toolbar as the support action bar, so the activity layout must
 * contain that view. The home button is always shown. isMenu picks the drawer icon, otherwise the
 * back arrow is used, and the support action bar is returned either way, possibly null.
 */
fun AppCompatActivity.initActionMenu(
    heading: String,
    subHeading: String = "",
    isMenu: Boolean = false
): ActionBar? {
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.setDisplayShowTitleEnabled(true)
    supportActionBar?.title = heading

    if (subHeading != "" && supportActionBar != null) {
        supportActionBar?.subtitle = subHeading
    }
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    return if (isMenu) {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_drawer)
        supportActionBar
    } else {
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_arrow)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar
    }
}

/**
 * Disables the view at once and re-enables it on the main thread after timeInMs, but only if its
 * context is an Activity that is not finishing; with any other context the view stays disabled.
 */
fun View.onceClickInTime(timeInMs: Long = 300L) {
    isEnabled = false
    Handler(Looper.getMainLooper()).postDelayed({
        if (context != null && context is Activity && !(context as Activity).isFinishing) {
            isEnabled = true
        }
    }, timeInMs)
}


/** * Checks for Draw Over Permission  */
@RequiresApi(23)
fun Activity.checkOverlayPermission(): Boolean {
    // Kotlin picks this overload for Activity receivers as the more specific type; both overloads
    // give the same answer.
    return Settings.canDrawOverlays(this)
}

/** * Checks for Draw Over Permission  */
@RequiresApi(23)
fun Context.checkOverlayPermission(): Boolean {
    return Settings.canDrawOverlays(this)
}

/**
 * Lets the window paint the status bar background and makes it transparent.
 * setDecorFitsSystemWindows(true) keeps content laid out inside the system bar insets rather than
 * behind them.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun Window.goEdgeToEdge() {
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    this.statusBarColor = android.graphics.Color.TRANSPARENT
    WindowCompat.setDecorFitsSystemWindows(this, true)
}

/**
 * In landscape, hides the status bar by replacing the decor view's system UI flags with FULLSCREEN
 * alone, which clears any flags set earlier. In portrait the flags are left as they are.
 */
fun AppCompatActivity.implementWindowFlags() {
    if (this.isLandScape()) {
        val decorView = this.window.decorView
        // Hide the status bar.
        val uiOptions =
            View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
    }

    if (checkApiLevelQ()) {
    }

}

fun AppCompatActivity.bitmapDescriptorFromVector(
    vectorResId: Int,
    startMarker: Boolean
): BitmapDescriptor? {
    // Returns a default map marker, red when startMarker is true and green otherwise; any
    // exception from the factory falls back to the red marker.
    return try {
        if (startMarker) {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        } else {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
        }
    } catch (e: Exception) {
        BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
    }
}


/** Hides the Status BAR */
fun AppCompatActivity.hideStatusBar() {
    // Adds FLAG_FULLSCREEN together with FLAG_ALLOW_LOCK_WHILE_SCREEN_ON. showStatusBar clears the
    // same two flags, so the pair undo each other.
    window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/** Shows the Status BAR */
fun AppCompatActivity.showStatusBar() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/** check if screen is in landscape */
fun Context.isLandScape(): Boolean {
    // Compares the requested orientation, not the current configuration, so an activity that is in
    // landscape under another requested mode reports false. The receiver must be an Activity, or
    // the cast throws ClassCastException.
    return (this as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}


/**
 * It gets the instance of the calling class which should
 * be implement the callback interface FragmentChanges.
 * Returns null if the context is not an Activity or the activity is finishing.
 */
fun Context.getListenerObject(): FragmentChanges? {
    // A running Activity that does not implement FragmentChanges makes this cast throw.
    return if (this is Activity && !this.isFinishing) {
        this as FragmentChanges
    } else null
}

/**
 * Styles the tabs from the saved accent color, lets setupWithViewPager create one tab per adapter
 * page, and restores the saved page without animation. Tabs 0, 1 and 2 are treated as analog,
 * digital and map. The page listener saves every newly selected position, restyles the tabs and
 * logs a click event whose name starts with fo_ for a first user and up_ otherwise.
 */
fun TabLayout.createBottomNavigation(speedometerViewpager: ViewPager, colorChange: Int) {

    val activity = context as BaseActivity<*, *>
    val mainColor = activity.preference.getCurrentColor
    setTabTextColors(ContextCompat.getColor(this.context, R.color.icon_white), mainColor)
    setSelectedTabIndicatorColor(mainColor)
    val screenNames = arrayOf(
        this.context.getString(R.string.analog),
        this.context.getString(R.string.digital),
        this.context.getString(R.string.map)
    )
    // setupWithViewPager builds the tabs from the adapter, so custom views must be attached after
    // this call, as they are below.
    setupWithViewPager(speedometerViewpager)
    val currentScreen = activity.preference.getCurrentScreen
    speedometerViewpager.setCurrentItem(currentScreen, false)

    speedometerViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // The position is saved before the finishing check, so a selection made while the
            // activity closes is still stored.
            activity.preference.setCurrentScreen(position)
            if (activity.isFinishing) {
                return
            }
            // Each branch passes the selected tab first and the other two after it; for example,
            // position 1 gives (1, 2, 0).
            if (position == 0) {
                changeViewSelectedColor(
                    0,
                    1,
                    2,
                    activity.preference.getCurrentColor
                )
                val appOpenName =
                    if (activity.preference.isFirstUser) "fo_analog_tab_click" else "up_analog_tab_click"
                log1(appOpenName, appOpenName, true)
            } else if (position == 1) {
                changeViewSelectedColor(
                    1,
                    2,
                    0,
                    activity.preference.getCurrentColor
                )
                val appOpenName =
                    if (activity.preference.isFirstUser) "fo_digital_tab_click" else "up_digital_tab_click"
                log1(appOpenName, appOpenName, true)
            } else if (position == 2) {
                changeViewSelectedColor(
                    2,
                    0,
                    1,
                    activity.preference.getCurrentColor
                )

                val appOpenName =
                    if (activity.preference.isFirstUser) "fo_map_tab_click" else "up_map_tab_click"
                log1(appOpenName, appOpenName, true)
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    })


    val currentScreen1 = activity.preference.getCurrentScreen


    // changeViewSelectedColor restyles these custom views in place rather than creating new ones,
    // so a tab left without one is never restyled.
    getTabAt(0)?.customView = getCustomTabLayout(
        activity,
        isSelected = currentScreen1 == 0,
        R.string.analog,
        mainColor,
        R.drawable.ic_analog_navigation
    )
    getTabAt(1)?.customView = getCustomTabLayout(
        activity,
        isSelected = currentScreen1 == 1,
        R.string.digital,
        mainColor,
        R.drawable.ic_digital_navigation
    )
    getTabAt(2)?.customView = getCustomTabLayout(
        activity,
        isSelected = currentScreen1 == 2,
        R.string.map,
        mainColor,
        R.drawable.ic_map_navgation
    )


}


/**
 * Inflates a fresh tab view. The selected tab gets the accent-tinted round background and an
 * accent icon; the others get the alternate background and the neutral bottom menu color.
 */
private fun getCustomTabLayout(
    activity: Activity,
    isSelected: Boolean = false,
    textRes: Int,
    currentColor: Int,
    resource: Int,
): ConstraintLayout {
    val color = ContextCompat.getColor(activity, R.color.bottom_menu_colors)
    val roundedItem =
        ContextCompat.getDrawable(activity, R.drawable.round_menu)
    val oldRoundedItem =
        ContextCompat.getDrawable(activity, R.drawable.round_menu1)
    val navigationItemBinding =
        NavigationItemBinding.inflate(activity.layoutInflater)
    navigationItemBinding.tabContent.text = activity.getString(textRes)
    navigationItemBinding.img.setImageResource(resource)

    navigationItemBinding.img.setColorFilter(if (isSelected) currentColor else color)
    navigationItemBinding.backgroundView.background = if (isSelected) roundedItem else oldRoundedItem
    if (isSelected) {
        navigationItemBinding.backgroundView.background.setTint(currentColor)
    }
    return navigationItemBinding.root
}

/**
 * Restyles an existing tab view in place by binding to it, so the view must have been inflated
 * from the navigation item layout; its label and icon stay as set. Unlike the inflating overload,
 * it applies the color filter with SRC_ATOP.
 */
private fun getCustomTabLayout(
    view: View,
    isSelected: Boolean = false,
    currentColor: Int
): ConstraintLayout {
    val color = ContextCompat.getColor(view.context, R.color.bottom_menu_colors)
    val roundedItem = ContextCompat.getDrawable(view.context, R.drawable.round_menu)
    val oldRoundedItem = ContextCompat.getDrawable(view.context, R.drawable.round_menu1)

    val navigationItemBinding = NavigationItemBinding.bind(view)

    navigationItemBinding.img.setColorFilter(
        if (isSelected) currentColor else color,
        android.graphics.PorterDuff.Mode.SRC_ATOP
    )
    navigationItemBinding.backgroundView.background = if (isSelected) roundedItem else oldRoundedItem


    if (isSelected) {
        navigationItemBinding.backgroundView.background.setTint(currentColor)
    }
    return navigationItemBinding.root
}

/**
 * Marks currentPage as selected and the two other tabs as not selected, each using i as the accent
 * color. Tabs without a custom view are skipped.
 */
fun TabLayout.changeViewSelectedColor(
    currentPage: Int,
    otherPageOne: Int,
    otherPageTwo: Int,
    i: Int
) {
    this.getTabAt(currentPage)?.customView?.let {
        getCustomTabLayout(it, true, i)
    }

    this.getTabAt(otherPageOne)?.customView?.let {
        getCustomTabLayout(it, false, i)
    }

    this.getTabAt(otherPageTwo)?.customView?.let {
        getCustomTabLayout(it, false, i)
    }
}


/**
 * Requests up to Int.MAX_VALUE running services and matches by class name. From Android O on,
 * getRunningServices returns only the caller's own services, which is enough for checking one of
 * this app's services.
 */
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.getRunningServices(Int.MAX_VALUE).any { serviceClass.name == it.service.className }
}

/**
 * Formats the current time as 24-hour HH:mm:ss in the default locale. A new formatter is made per
 * call, so no SimpleDateFormat instance, which is not thread-safe, is shared.
 */
fun ViewModel.getSystemCurrentTime(): String {
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("HH:mm:ss")
    return sdf.format(calendar.time)
}

/**
 * Same approach as the time helper, with two-digit day, month and year separated by slashes.
 */
fun ViewModel.getCurrentDate(): String {
    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat("dd/MM/yy")
    return sdf.format(calendar.time)
}

/**
 * Returns fixed literal values rather than reading the package info, and logs them before
 * returning.
 */
fun Context.getApplicationVersionName(): Pair<Int, String> {
    val (versionCode, versionName) = Pair(
        66,
        "2.4.1"
    )
    printNewLine("Current Application Version:$versionCode and versionName:$versionName ")
    return Pair(versionCode, versionName)
}

/**
 * Fills MemoryInfo, divides total and available memory by the same constant, and formats each with
 * at most two fraction digits. Locale.US symbols make the separator a period in every device
 * locale, so a quotient of 5.678 becomes "5.68" and 4.0 becomes "4".
 */
fun Context.getMobileMemory(): Pair<String, String> {
    val mi = ActivityManager.MemoryInfo()
    val mActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    mActivityManager.getMemoryInfo(mi)
    val formatTotal = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
        .format((mi.totalMem / "1073741824".toDouble()))

    val formatAvail = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
        .format((mi.availMem / "1073741824".toDouble()))
    printNewLine("Device Total Memory $formatTotal and Available Memory $formatAvail")
    printNewLine("Ram Of Devices is low ${mActivityManager.isLowRamDevice}")

    return Pair(formatTotal, formatAvail)
}


/**
 * If the model already starts with the manufacturer, only the model is used; otherwise the
 * manufacturer is prefixed. The check is case-sensitive. With manufacturer abc and model Z9 the
 * result is Abc Z9; with model abc X1 it is Abc X1.
 */
fun Context.getMobileName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    val deviceName = if (model.startsWith(manufacturer)) {
        capitalize(model)
    } else {
        capitalize(manufacturer) + " " + model
    }
    getString(R.string.map)
    printNewLine("Current Mobile Name $deviceName ")
    return deviceName
}

/**
 * Null or empty input gives an empty string. Only the first character is ever changed, so x1
 * becomes X1 and an already uppercase start is returned unchanged.
 */
private fun capitalize(s: String?): String {
    if (s == null || s.isEmpty()) {
        return ""
    }
    val first = s[0]
    return if (Character.isUpperCase(first)) {
        s
    } else {
        Character.toUpperCase(first) + s.substring(1)
    }
}

/**
 * Hides the action bar only in landscape, but the immersive sticky flags and FLAG_LAYOUT_NO_LIMITS
 * apply in every orientation; these flags hide the status and navigation bars until the user
 * swipes. On P and later, content may extend into the display cutout on the short edges.
 */
fun AppCompatActivity.hideNavigationLandScape() {
    if (this.isLandScape()) supportActionBar?.hide()
    //Hide the Status Bar for all the screen or activity
    this.window?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}

/**
 * Shows the action bar and replaces the system UI flags with layout-only ones, so the bars return
 * while layout still extends behind them. It also clears the FLAG_LAYOUT_NO_LIMITS that
 * hideNavigationLandScape sets.
 */
fun AppCompatActivity.showNavigation() {
    supportActionBar?.show()
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
}

/**
 * Each toast helper shows the toast immediately and returns it so the caller can cancel it; the
 * Int overload resolves the string resource first.
 */
fun Context.toast(message: String): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
}

fun Context.toast(stringId: Int): Toast {
    return toast(getString(stringId))
}

fun Context.toastLong(message: String): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
}

/**
 * Returns false only when no activity can handle the URL; other exceptions propagate. newTask adds
 * FLAG_ACTIVITY_NEW_TASK, which starting from a non-Activity context requires.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        false
    }
}


/**
 * Installs a click listener that runs action first and then disables the view for timeInMs, 1500
 * ms by default, so repeated taps in that window are ignored. Re-enabling has the same
 * Activity-not-finishing condition as the other overload.
 */
fun View.onceClickInTime(
    timeInMs: Long = 1500L,
    action: (v: View) -> Unit
) {
    setOnClickListener {
        action(it)
        isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            if (context != null && context is Activity && !(context as Activity).isFinishing) {
                isEnabled = true
            }
        }, timeInMs)
    }
}


fun String.showAnalytics(message: String): (() -> Unit) = {


}


/**
 * Acts only for views inside a BaseActivity on P or later with an attached decor view. It reads
 * the first cutout rectangle, and when that rectangle's right edge lies past 70 percent of the
 * window width, it sets the view's top margin to the cutout's bottom. For a 1080 px wide window
 * the threshold is 756 px, so a cutout ending at 800 px moves the view down to the cutout's bottom
 * edge.
 */
fun View.setMarginFromTop() {

    if (context is BaseActivity<*, *>) {
        val baseActivity = context as BaseActivity<*, *>
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                if (baseActivity.window.decorView.isAttachedToWindow) {
                    // rootWindowInsets is null until the view is attached, which is why attachment
                    // is checked first.
                    baseActivity.window.decorView.rootWindowInsets.displayCutout?.apply {
                        if (boundingRects.isNotEmpty()) {
                            val bounding = boundingRects.first()
                            printNewLine("notch height in pixels=${bounding.height()}")
                            printNewLine("notch width in pixels=${bounding.width()}")
                            if (bounding.right > baseActivity.window.decorView.width * 0.7) {
                                (this@setMarginFromTop.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                    topMargin = bounding.bottom
                                    rightMargin = rightMargin
                                    // Assigning the params back requests a relayout so the new
                                    // margin takes effect. The cast above needs a parent whose
                                    // params support margins; if it fails, the error is caught and
                                    // logged.
                                    this@setMarginFromTop.layoutParams = this
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}


/**
 * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must be laid out
 * with nonzero width and height or createBitmap throws. The result is cast to T and is null when T
 * is not a supertype of Bitmap.
 */
inline fun <reified T> View.convertBitmapForShare(bitmapMap: Bitmap?): T? {
    val bitmap =
        Bitmap.createBitmap(
            this.width,
            this.height,
            Bitmap.Config.ARGB_8888
        )
    val c = Canvas()
    c.setBitmap(bitmap)
    draw(c)
    return bitmap as? T
}


/**
 * Writes the bitmap as PNG to a fixed cache file, overwriting the previous one, and shares it only
 * if writing succeeds; a null bitmap does nothing. The quality argument is ignored for PNG, which
 * is lossless.
 */
fun Context.generateSaveBitmapCacheToShare(mapBitmap: Bitmap?) {
    printNewLine("generateSaveBitmapCacheToShare called")
    if (mapBitmap == null) {
        return
    }
    val file =
        File(cacheDir, "HistoryDetail.png")
    runCatching {
        FileOutputStream(file).use {
            mapBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.close()
        }
        file
    }.onSuccess {
        shareFile(it)
    }.onFailure {
        it.printStackTrace()
    }
}



/**
 * getUriForFile needs a provider declared with the package name plus .myProvider as its authority,
 * with paths that cover the file; otherwise it throws IllegalArgumentException. The read-grant
 * flag lets the receiving app open the content URI. The single file is still sent as a list
 * through ACTION_SEND_MULTIPLE, with share text and the app name as the subject.
 */
fun Context.shareFile(file: File) {
    val share = Intent()
    share.action = Intent.ACTION_SEND_MULTIPLE

    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.type = "image/png"

    val uri: Uri = FileProvider.getUriForFile(
        this,
        applicationContext.packageName + ".myProvider",
        file
    )
    val files = ArrayList<Uri>()
    files.add(uri)
    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
    share.putExtra(
        Intent.EXTRA_TEXT,
        "GPS Speedometer is a free GPS based app that shows useful speed, time and distance information for your journey. Check out it now.\n\n https://share.example/app\n\n"
    )
    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    startActivity(share)
}
