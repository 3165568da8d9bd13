/*
 * Shows a dialog with seven accent colour radios and three theme radios, and keeps the user's
 * choice in two fields without storing anything until OK. Each radio's click handler records its
 * index and sets the checked state of every radio in its list. On OK the choice is compared with
 * the values read at construction. A changed colour is stored through the preference model and
 * reported, while a changed theme is only reported, since the host applies it. Cancel reports a
 * cancel, and a host that is not an AppThemeListener gets no callbacks.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.widget.RadioButton
import com.fast.adhelper.printNewLine
import com.fast.adhelper.utils.sharedPreferences
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.DialogThemeSettingBinding
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.utils.setWidthHeight

/**
 * App theme (light, dark, system) and accent colour picker. OK stores a changed colour and tells
 * the host (an AppThemeListener) about the changes; the host applies the theme. Cancel, back or
 * an outside tap change nothing.
 */
class ThemeSettingDialog private constructor(private val activity: BaseActivity<*, *>) {

    private val binding = DialogThemeSettingBinding.inflate(activity.layoutInflater)
    /**
     * Null when the host does not implement the interface; every callback uses ?. and is then
     * skipped.
     */
    private val listener = activity as? AppThemeListener
    private val colorRadios: List<RadioButton> = with(binding) {
        listOf(radioColor1, radioColor2, radioColor3, radioColor4, radioColor5, radioColor6, radioColor7)
    }
    private val themeRadios: List<RadioButton> = with(binding) {
        // Index is the theme value the host receives: 0 light, 1 dark, 2 system.
        listOf(radioLightTheme, radioDarkTheme, radioSystemTheme)
    }

    /**
     * Maps the stored theme code to a radio index; a missing or unknown code counts as dark (1),
     * the same as the default read.
     */
    private val currentTheme: Int = when (
        sharedPreferences.getInstance(activity).getStringValue(App.THEME_CODE, App.THEME_DARK_MODE)
    ) {
        App.THEME_LIGHT_MODE -> 0
        App.THEME_SYSTEM_DEFAULT -> 2
        else -> 1
    }
    private val currentColorIndex: Int = activity.preference.getCurrentColorIndex
    private var selectedTheme = currentTheme
    private var selectedColorIndex = currentColorIndex

    private fun show() {
        val colors = activity.listArrayColors()
        colorRadios.forEachIndexed { index, radio ->
            colors.getOrNull(index)?.let { radio.buttonTintList = ColorStateList.valueOf(it) }
            radio.setOnClickListener { selectColor(index) }
        }
        themeRadios.forEachIndexed { index, radio ->
            radio.setOnClickListener { selectTheme(index) }
        }
        // The first checks go through the same methods, so the selected fields start equal to the
        // stored values and OK with no change does nothing.
        selectColor(currentColorIndex)
        selectTheme(currentTheme)
        val accentColor = activity.preference.getCurrentColor
        binding.okBtn.setTextColor(accentColor)
        binding.lblHeading.setTextColor(accentColor)

        val dialog = AlertDialog.Builder(activity).setView(binding.root).create()
        // Covers back and outside taps; dismiss() does not fire the cancel listener, so the Cancel
        // button reports the cancel itself.
        dialog.setOnCancelListener { listener?.onAppThemeCancel() }
        binding.cancelBtn.setOnClickListener {
            dialog.dismiss()
            listener?.onAppThemeCancel()
        }
        binding.okBtn.setOnClickListener {
            dialog.dismiss()
            applySelection(colors)
        }
        dialog.show()
        dialog.setWidthHeight(0.9, 0.0, R.color.round_color2)
    }

    private fun selectColor(index: Int) {
        selectedColorIndex = index
        colorRadios.forEachIndexed { i, radio -> radio.isChecked = i == index }
    }

    private fun selectTheme(index: Int) {
        selectedTheme = index
        themeRadios.forEachIndexed { i, radio -> radio.isChecked = i == index }
    }

    /**
     * The colour is stored before the theme is applied, because a theme change recreates the host.
     */
    private fun applySelection(colors: List<Int>) {
        printNewLine("ThemeSettingDialog theme:$selectedTheme color:$selectedColorIndex")
        // putCurrentColor takes the colour value, as Settings passes it, and stores its index.
        if (selectedColorIndex != currentColorIndex && selectedColorIndex in colors.indices) {
            activity.preference.putCurrentColor(activity, colors[selectedColorIndex])
            listener?.onAppColorChange()
        }
        if (selectedTheme != currentTheme) {
            listener?.onAppThemeChange(selectedTheme)
        }
    }

    companion object {
        fun openThemeDialog(activity: BaseActivity<*, *>) {
            // A finishing activity gets no dialog, so nothing is attached to a window that is
            // closing.
            if (activity.isFinishing) return
            ThemeSettingDialog(activity).show()
        }
    }
}
