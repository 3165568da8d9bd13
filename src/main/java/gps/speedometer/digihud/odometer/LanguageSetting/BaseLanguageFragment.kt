package gps.speedometer.digihud.odometer.LanguageSetting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.languageOptions.Languages
import gps.speedometer.digihud.odometer.languageOptions.LocaleHelper

/**
 * Base of the language picker screens: builds the language list from R.array.appLanguages and
 * R.array.appLangCode with the stored language selected, and calls createViewCalled once the
 * view exists so subclasses can wire their views.
 */
abstract class BaseLanguageFragment : Fragment() {

    private var languageAdapter: LanguageAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewCalled()
    }

    /**
     * Called from onViewCreated; subclasses set up their views here.
     */
    open fun createViewCalled() {
    }

    /**
     * The adapter is built on first use and kept, so the selection survives rebinding.
     */
    fun getLanguageAdapter(): LanguageAdapter {
        return languageAdapter ?: LanguageAdapter(loadLanguages(), 0).also { adapter ->
            val currentCode = LocaleHelper.getLanguage(requireContext())
            adapter.selectedPosition = adapter.languagesList.indexOfFirst {
                it.code.equals(currentCode, ignoreCase = true)
            }.coerceAtLeast(0)
            languageAdapter = adapter
        }
    }

    /**
     * Code of the selected row; "en" when the list is empty.
     */
    fun getSelectedLangCode(): String {
        return getLanguageAdapter().getSelectedLanguage()?.code ?: "en"
    }

    private fun loadLanguages(): ArrayList<Languages> {
        val names = resources.getStringArray(R.array.appLanguages)
        val codes = resources.getStringArray(R.array.appLangCode)
        val list = ArrayList<Languages>()
        for (index in 0 until minOf(names.size, codes.size)) {
            list.add(Languages(name = names[index], code = codes[index], status = "online"))
        }
        return list
    }
}
