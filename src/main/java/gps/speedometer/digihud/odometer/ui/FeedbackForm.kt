/*
 * Shows a feedback screen where the user picks complaint chips from a wrapping list and may type
 * free text, then passes the chosen labels and the text to sendEmail. Chip taps and text edits
 * both update selectedIndex, which holds the chosen positions 0 to 6. After each change they
 * decide whether the submit button is enabled and whether the steric view shows. While the screen
 * is resumed it also collects a status flow from preferenceModel, and most statuses show a toast
 * and re-enable submit. onScreenViewCreated must run before the label strings or feedbackList are
 * read, because they are lateinit.
 */
package gps.speedometer.digihud.odometer.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.printNewLine
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.adapter.FeedbackMultiSelectionAdapter
import gps.speedometer.digihud.odometer.databinding.ActivityFeedbackFormBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.ErrorInFeedback
import gps.speedometer.digihud.odometer.koin.viewmodel.InternetNotFound
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.StartUploading
import gps.speedometer.digihud.odometer.koin.viewmodel.UploadedSuccess
import gps.speedometer.digihud.odometer.koin.viewmodel.UploadingFail
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.sendEmail
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackForm : BaseActivity<ActivityFeedbackFormBinding, PreferenceModel>() {

    /**
     * Koin supplies this view model, and screenViewModel returns the same instance.
     */
    private val preferenceModel by viewModel<PreferenceModel>()

    override val bindingInflater: (LayoutInflater) -> ActivityFeedbackFormBinding get() {
        return ActivityFeedbackFormBinding::inflate
    }

    /**
     * These are the chip labels in the screen's language, read from string resources in
     * onScreenViewCreated. otherSuggestionString is later used to select the Other chip by its
     * label.
     */
    private lateinit var unsteadyGPSString: String
    private lateinit var inconsistentSpeedString: String
    private lateinit var speedIsStuckAtZeroString: String
    private lateinit var slowSpeedMeterResponseString: String
    private lateinit var frequentAdsString: String
    private lateinit var appCrashString: String
    internal lateinit var otherSuggestionString: String
    /**
     * These English labels make up the email subject. They are in the same order as feedbackList,
     * so position i is the same complaint on screen and in the mail, and position 6 is Other.
     */
    private val feedbackSendingList =
        arrayOf(
            "Unsteady GPS Signal",
            "Inconsistent speed",
            "Speed is stuck at zero",
            "Frequent Ads",
            "Slow speed meter response",
            "App Crash",
            "Other"
        )
    private lateinit var feedbackList: List<String>
    /**
     * Each chosen chip position is stored as both key and value, so the map acts as a set and only
     * key presence is checked.
     */
    internal val selectedIndex = HashMap<Int, Int>()
    override fun onScreenViewCreated(binding: ActivityFeedbackFormBinding) {
        // The flow is collected only while the screen is at least RESUMED. collectLatest cancels a
        // handler that is still running when a newer status arrives.
        lifecycleScope.launch {
            preferenceModel.feedbackStatusListener.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                printNewLine(
                    "${screenHeading} called feedbackStatusListener Detail:${
                        Gson().toJson(
                            it
                        )
                    }"
                )
                when (it) {
                    is UploadedSuccess -> {
                        enableSubmitButton()
                        // The screen closes first, then the success toast shows.
                        onBackPressed()
                        toast(getString(R.string.feedback_submitted))
                    }
                    is StartUploading -> {}
                    is ErrorInFeedback -> {
                        toast(getString(R.string.feedback_error))
                        enableSubmitButton()
                    }
                    is UploadingFail -> {
                        toast(getString(R.string.feedback_failed))
                        enableSubmitButton()
                    }
                    is InternetNotFound -> {
                        toast(getString(R.string.internet_issue))
                        enableSubmitButton()
                    }
                    else -> {
                        // For any other status, the first one only clears isFirstTime and leaves
                        // the button as it is. Later ones re-enable submit.
                        if (!isFirstTime) {
                            enableSubmitButton()
                        }else{
                            isFirstTime = false
                        }
                    }
                }
            }
        }


        binding.toolbar.onceClickInTime {
            onBackPressed()
        }
        unsteadyGPSString = getString(R.string.unsteadyGPS)
        inconsistentSpeedString = getString(R.string.inconsistentSpeed)
        speedIsStuckAtZeroString = getString(R.string.speedIsStuckAtZero)
        slowSpeedMeterResponseString = getString(R.string.slowSpeedMeterResponse)
        frequentAdsString = getString(R.string.frequentAds)
        appCrashString = getString(R.string.appCrash)
        otherSuggestionString = getString(R.string.other)
        feedbackList = listOf<String>(
            unsteadyGPSString,
            inconsistentSpeedString,
            speedIsStuckAtZeroString,
            frequentAdsString,
            slowSpeedMeterResponseString,
            appCrashString,
            otherSuggestionString
        )
        // Chips of different widths flow left-aligned in rows that wrap, like tags.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.recyclerItems.layoutManager = layoutManager

        // Receives the tapped position and its new selected state. Example: from an empty map,
        // tapping position 2 on gives {2=2}, and tapping it off removes it. Turning on a position
        // already present, or turning off one that is absent, changes nothing.
        val onItemClick: (Pair<Int, Boolean>) -> Unit = onItemClick@{
            if (selectedIndex.isEmpty()) {
                printNewLine("FeedbackForm selectedIndex is Empty")
                if (it.second)
                    selectedIndex[it.first] = it.first
                printNewLine("FeedbackForm selectedIndex index:${it.first} and Selected:${it.second}")

            } else {
                printNewLine("FeedbackForm selectedIndex is not Empty")
                val foundItem = selectedIndex[it.first]
                if (foundItem != null) {
                    if (!it.second)
                        selectedIndex.remove(it.first)
                    printNewLine("FeedbackForm selectedIndex foundItem index:${it.first} and Selected:${it.second}")
                } else {
                    if (it.second)
                        selectedIndex[it.first] = it.first
                    printNewLine("FeedbackForm selectedIndex index:${it.first} and Selected:${it.second}")
                }
            }



            // With nothing chosen, the steric view is hidden and submit is disabled.
            if (selectedIndex.isEmpty()) {
                binding.steric.visibility = if (selectedIndex.isNotEmpty()) View.VISIBLE else View.GONE
                disableSubmitButton()
                return@onItemClick
            }

            // index 6 is the "Other" option, which needs text in the box
            if (selectedIndex.size == 1 && selectedIndex[6] != null) {
                // When only Other is chosen, submit needs non-blank text. Blank text shows the
                // steric view and keeps submit disabled.
                if (binding.textBox.text.trim().isEmpty()) {
                    binding.steric.visibility =
                        if (selectedIndex.isNotEmpty()) View.VISIBLE else View.GONE
                    disableSubmitButton()
                } else {
                    binding.steric.visibility = View.GONE
                    enableSubmitButton()
                }
                return@onItemClick
            }

            // If any non-Other chip is chosen, the text is optional and submit is enabled.
            binding.steric.visibility = View.GONE
            enableSubmitButton()
        }
        var adapter =
            FeedbackMultiSelectionAdapter(feedbackList, preference.getCurrentColor, onItemClick)
        binding.recyclerItems.adapter = adapter
        // The counter shows the trimmed length of the text out of 500.
        binding.lblTextCount.text = "0/500"

        binding.textBox.addTextChangedListener(object : TextWatcher {
            // Typing while Other is not chosen selects the Other chip through the adapter, adds
            // key 6 and enables submit. Emptying the box while Other is chosen disables submit,
            // even if other chips stay chosen. Text with Other already chosen enables submit.
            override fun afterTextChanged(s: Editable?) {
                binding.lblTextCount.text = "${s.toString().trim().length}/500"
                if (s.toString().trim().isNotEmpty() && selectedIndex[6] == null) {
                    adapter.selectItem(otherSuggestionString)
                    selectedIndex[6] = 6
                    binding.steric.visibility = View.VISIBLE
                    enableSubmitButton()
                } else if (s.toString().trim().isEmpty() && selectedIndex[6] != null) {
                    binding.steric.visibility = View.VISIBLE
                    disableSubmitButton()
                } else if (s.toString().trim().isNotEmpty() && selectedIndex[6] != null) {
                    enableSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        binding.sendFeedback.setOnClickListener {
            // Keys 0 to 6 are looked up in list order, so the subject follows list order, not
            // click order. With {4, 0} selected it reads "Unsteady GPS Signal, Slow speed meter
            // response", taken from feedbackSendingList whatever the screen's language.
            var selectedItem = (1..feedbackSendingList.size).map {
                selectedIndex[it - 1]?.let { feedbackSendingList[it] }
            }.filterNotNull().joinToString(", ")
            if (selectedItem.isEmpty()) {
                selectedItem = ""
            }
            // The body is read through the nullable bindingScreen and falls back to an empty
            // string.
            val otherFeedback = bindingScreen?.textBox?.text?.toString()?.trim() ?: ""
            sendEmail(
                "feedback@app-support.example",
                subject = selectedItem,
                body = otherFeedback
            )
            // Submit stays disabled after sending until a status from the listener, a chip tap or
            // a text edit enables it again.
            disableSubmitButton()
        }
        // The submit background is tinted with the same colour the adapter gets.
        binding.sendFeedback.background.setTint(preference.getCurrentColor)
    }

    /**
     * This flag lets the first status outside the listed cases skip re-enabling submit.
     */
    internal var isFirstTime = true
    override val isHideStatusBar: Boolean get() {
        return false
    }

    override val screenHeading: String get() {
        // The screen heading is used as the prefix of the status log line.
        return FeedbackForm::class.java.simpleName
    }

    override val screenViewModel: PreferenceModel get() {
        return preferenceModel
    }

    override val updateMode: Int get() {
        return 0
    }

    /**
     * Turns off both clicking and the enabled state and dims the button to 40% opacity. Nothing
     * happens while bindingScreen is null.
     */
    fun disableSubmitButton() {
        bindingScreen?.sendFeedback?.apply {
            isClickable = false
            isEnabled = false
            alpha = 0.4f
        }

    }


    /**
     * Reverses disableSubmitButton and restores full opacity. Nothing happens while bindingScreen
     * is null.
     */
    fun enableSubmitButton() {
        bindingScreen?.sendFeedback?.apply {
            isClickable = true
            isEnabled = true
            alpha = 1f
        }
    }
}
