package gps.speedometer.digihud.odometer.languageOptions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.preference.PreferenceManager
import com.fast.adhelper.printNewLine
import java.util.Locale

/**
 * Applies and stores the app language. It uses the same preference key as LocaleHelper11, which
 * BaseActivity.attachBaseContext reads, so a language set here also holds for every later screen.
 */
object LocaleHelper {

    // Same key as LocaleHelper11.SELECTED_LANGUAGE.
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /**
     * Applies the stored language to the activity and to the application resources; with none
     * stored the device language stays as it is.
     */
    fun onAttach(activity: Activity): Context {
        val language = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(SELECTED_LANGUAGE, null) ?: return activity
        updateResources(activity, language)
        return activity
    }

    /**
     * Stores the language and applies it at once, so strings read after this call use it.
     */
    fun setLocale(activity: Activity, language: String): Context {
        printNewLine("LocaleHelper setLocale $language")
        persist(activity, language)
        updateResources(activity, language)
        return activity
    }

    /**
     * The stored language code, or the current default language until one has been stored.
     */
    fun getLanguage(context: Context): String {
        return LocaleHelper11.getLanguage(context) ?: Locale.getDefault().language
    }

    private fun persist(context: Context, language: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LANGUAGE, language)
            .apply()
    }

    @Suppress("DEPRECATION")
    private fun updateResources(activity: Activity, language: String) {
        val locale = Locale(language.lowercase(Locale.ROOT))
        Locale.setDefault(locale)
        val resourcesList = listOf<Resources>(activity.resources, activity.applicationContext.resources)
        for (resources in resourcesList) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
