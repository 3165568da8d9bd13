/*
 * Builds a context whose resources use a requested language. wrap reads the first locale of a
 * configuration copy, swaps in the new locale when needed, and wraps the resulting configuration
 * context. The helper getters and setters choose the API-level path for reading and writing the
 * locale.
 */
package gps.speedometer.digihud.odometer.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build

import java.util.Locale

class LanguageWrapper(private val context: Context) : ContextWrapper(context) {


    fun wrap(context: Context, language: String): ContextWrapper? {

        // Copying the configuration leaves the source context's own resources unchanged.
        val config = Configuration(context.resources.configuration)
        val sysLocale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            getSystemLocale(config)
        } else {
            getSystemLocaleLegacy(config)
        }

        if (sysLocale == null) {
            return null
        }

        // Only override the locale when a different, non-empty language is requested
        if (language != "" && sysLocale.language != language) {
            val locale = Locale(language)
            Locale.setDefault(locale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale)
            } else {
                setSystemLocaleLegacy(config, locale)
            }
        }

        val context: Context = context.createConfigurationContext(config)

        return LanguageWrapper(context)
    }

    fun getSystemLocaleLegacy(config: Configuration): Locale? {
        return config.locale
    }

    fun getSystemLocale(config: Configuration): Locale? {
        return config.locales[0]
    }

    fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
        config.locale = locale
    }

    fun setSystemLocale(config: Configuration, locale: Locale) {
        config.setLocale(locale)
    }
}
