package gps.speedometer.digihud.odometer.languageOptions

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import gps.speedometer.digihud.odometer.BaseUtils.BaseDialogFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.LanguageChangeWindowBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LanguagePopup : BaseDialogFragment<LanguageChangeWindowBinding>() {
    override val width: Double
        get() = 0.0
    override val height: Double
        get() = 0.88
    override val isCancel: Boolean
        get() = true
    private val preferences: PreferenceModel by activityViewModel()
    var selectedLangCode: String = "en"
    var selectedPosition: Int = 0
    /**
     * Set in onAttach. Reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contxt: Context

    override val bindingInflater: (LayoutInflater) -> LanguageChangeWindowBinding
        get() = LanguageChangeWindowBinding::inflate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this@LanguagePopup.contxt = context
    }
    override fun onScreenCreated(binding: LanguageChangeWindowBinding) {
        binding.lblCancel.setOnClickListener {
            dismiss()
        }
        binding.lblCancel.setTextColor(preferences.getCurrentColor)
        val languageModelList = ArrayList<Languages>()
        // With no context the code stays "en", so the "en" entry is the one matched below.
        context?.let { selectedLangCode = LocaleHelper.getLanguage(it) }
        // create a new linear layout manager for the recycler view
        val linearLayoutManager = LinearLayoutManager(requireContext())
        // set the layout manager to the recycler view
        binding.appLangList.layoutManager = linearLayoutManager

        // create a new divider item decoration for the recycler view
        val itemDecoration =
            DividerItemDecoration(binding.appLangList.context, linearLayoutManager.orientation)
        // add the item decoration to the recycler view
        binding.appLangList.addItemDecoration(itemDecoration)

        // retrieve the app languages and corresponding language codes from resources
        val languagesName = resources.getStringArray(R.array.appLanguages)
        // Must line up index for index with appLanguages and hold at least as many entries, or the
        // loop below goes out of bounds.
        val languageCode = resources.getStringArray(R.array.appLangCode)

        // iterate over the languages and create a language model object for each one
        for (index in languagesName.indices) {
            // Matching ignores case. With no match, selectedPosition stays 0, which highlights the
            // first entry. If several codes match, the last one wins.
            if (selectedLangCode.equals(languageCode[index], ignoreCase = true)) {
                selectedPosition = index
            }
            languageModelList.add(
                Languages(
                    name = languagesName[index],
                    code = languageCode[index],
                    status = "online"
                )
            )
        }

        // create a new localization adapter and pass in the language model list and selected position
        val adapter = LocalizationAdapter(
            languagesList = languageModelList,
            lastSelectedPosition = selectedPosition,
            selectorColor = preferences.getSelectorColor
        )
        // set the adapter on the recycler view
        binding.appLangList.adapter = adapter

        // set an onLanguageSelected listener on the adapter
        adapter.setOnLanguageSelected(object : OnLanguageClicked {
            // The chosen code is stored even when the fragment has no activity. In that case
            // nothing else happens and the dialog stays open.
            override fun onLanguageSelected(language: Languages) {
                selectedLangCode = language.code
                activity?.let {
                    dismiss()
                    // set the new locale for the app and restart the activity
                    if (selectedLangCode == "en") {
                        LocaleHelper.setLocale(it, "en")
                    } else {
                        LocaleHelper.setLocale(it, selectedLangCode)
                    }

                    // reopen the home screen on the same page
                    val intent = Intent(it, HomeSpeedometer::class.java)
                    // Passes on the current "page" extra so the new home screen opens on the same
                    // page. It falls back to page 0 when the extra is absent.
                    intent.putExtra("page", it.intent.getIntExtra("page", 0))
                    // The current activity is finished and a new HomeSpeedometer started, so the
                    // screen is rebuilt after the locale change.
                    it.finish()
                    startActivity(intent)
                }
            }
        })
    }
}
