package com.fast.adhelper.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app-wide key/value store (the app's default preferences file), shared by the ad, billing and
 * app code: premium flag "subscribe", "onboarding", "display_color", "unit", theme, ride state.
 */
class sharedPreferences(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val preferences: SharedPreferences = appContext
        .getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, default: Int = 0): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getLong(key: String, default: Long = 0): Long = preferences.getLong(key, default)

    fun getStringValue(key: String, default: String): String = preferences.getString(key, default) ?: default

    companion object {
        @Volatile
        private var instance: sharedPreferences? = null

        /**
         * One instance per application, so Koin's single and direct callers share it.
         */
        @JvmStatic
        fun getInstance(context: Context): sharedPreferences {
            val appContext = context.applicationContext ?: context
            instance?.takeIf { it.appContext === appContext }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === appContext }
                    ?: sharedPreferences(appContext).also { instance = it }
            }
        }
    }
}
