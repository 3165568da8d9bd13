/*
 * Decides whether the dark palette applies by reading the "theme_code" preference. An explicit
 * "dark_mode" or "light_mode" choice wins; any other value falls back to the system night-mode
 * flag. listArrayColors turns that decision into a list of seven resolved colors.
 */
@file:JvmName("ColorCodeKt")

package gps.speedometer.digihud.odometer.enums

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.fast.adhelper.R
import com.fast.adhelper.utils.sharedPreferences

/**
 * Resolves to the dark list (colorMain1, then color11 through color66) or the light list
 * (colorMain, then color1 through color6), so index 0 is always the main color. If the key is
 * missing, its default "dark_mode" gives the dark list. For example, with "system_DEFAULT" stored
 * and the device in night mode, isSystemThemeDark re-reads the preference and defers to
 * isSystemThemeDark1, which returns true, so the dark list is built.
 */
fun Context.listArrayColors(): ArrayList<Int> {
    if (when(sharedPreferences.getInstance(this).getStringValue(
            "theme_code",
            "dark_mode"
        )) {
            "dark_mode" -> true
            "light_mode" -> false
            "system_DEFAULT" -> isSystemThemeDark()
            else -> isSystemThemeDark()
        }
    ) {
        return arrayListOf<Int>().apply {
            add(ContextCompat.getColor(this@listArrayColors,R.color.colorMain1))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color11))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color22))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color33))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color44))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color55))
            add(ContextCompat.getColor(this@listArrayColors,R.color.color66))
        }
    } else {
       return arrayListOf<Int>().apply {
           add(ContextCompat.getColor(this@listArrayColors,R.color.colorMain))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color1))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color2))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color3))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color4))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color5))
           add(ContextCompat.getColor(this@listArrayColors,R.color.color6))
       }
    }
}

// True when the system UI is currently in night mode.
fun Context.isSystemThemeDark1(): Boolean {
    return (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Unlike listArrayColors, a missing key defaults here to "system_DEFAULT", so the system night
 * flag decides instead of dark being forced. An unknown stored value also follows the system flag.
 */
fun Context.isSystemThemeDark(): Boolean {
        return when (sharedPreferences.getInstance(this).getStringValue(
            "theme_code",
            "system_DEFAULT"
        )) {
            "dark_mode" -> true
            "light_mode" -> false
            "system_DEFAULT" -> isSystemThemeDark1()
            else -> isSystemThemeDark1()
    }
}
