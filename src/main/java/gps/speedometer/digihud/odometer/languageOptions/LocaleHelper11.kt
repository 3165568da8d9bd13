/*
 * Switches the app's language and remembers the choice in the default shared preferences under one
 * fixed key. setAppLocale persists a non-null code, applies it to the context's resources
 * configuration and returns the context to use from then on. A null code instead resets resources
 * to the default locale's language and stores nothing. getLanguage reads the stored code back,
 * falling back to the default locale's language. updateResources is a separate path that also
 * changes the JVM default locale, which in turn shifts that fallback.
 */
package gps.speedometer.digihud.odometer.languageOptions

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import com.fast.adhelper.printNewLine
import java.util.Locale

object LocaleHelper11 {

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    @JvmStatic
    fun setAppLocale(context: Context, localeCode: String?): Context {
        // A null code applies the default language without persisting anything, so a previously
        // stored code stays in preferences.
        if (localeCode == null) setDefaultAppLocale(context)
        if (localeCode != null) persist(context, localeCode)
        printNewLine("setAppLocale $localeCode")
        Log.d("locality_code", "setAppLocale $localeCode")
        val resources: Resources = context.resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        // A null code falls back to the default locale's language; otherwise the code is
        // lowercased, so "EN" becomes "en".
        configuration.setLocale(Locale(localeCode?.lowercase(Locale.getDefault()) ?: Locale.getDefault().language))

        // On API 25 and above callers must use the returned new context; on older versions the
        // existing resources are updated in place and the same context is returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return context.createConfigurationContext(configuration)
        } else {
            resources.updateConfiguration(configuration, displayMetrics)
        }
        return context

    }

    fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changing the JVM default also changes what getLanguage returns when nothing is persisted
        // and what setAppLocale uses for a null code.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration

        configuration.setLocale(locale)
        // Sets layout direction from the locale so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale)

        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun setDefaultAppLocale(context: Context) {
        val resources: Resources = context.resources
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        configuration.setLocale(Locale(Locale.getDefault().language))
        resources.updateConfiguration(configuration, displayMetrics)

    }


    private fun persist(context: Context, language: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString(SELECTED_LANGUAGE, language)
        // apply writes asynchronously and returns immediately.
        editor.apply()
    }

    private fun getPersistedData(context: Context, defaultLanguage: String): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(SELECTED_LANGUAGE, defaultLanguage)
    }

    fun getLanguage(context: Context): String? {
        val deLanguage = Locale.getDefault().language
        return getPersistedData(context, deLanguage)
    }

    fun setAppLocalLanguage(context: Context, localeCode: String) {
    }
}
