/*
 * Shows a dialog where the user picks one of four display layouts and reports that choice to the
 * hosting Settings screen. onScreenCreated tints the checkbox, restores the saved checkbox state
 * and saved layout, and routes the four row taps to onClick. Every selection, whether restored or
 * tapped, goes through implementCurrentSelection. That method records the type and label text,
 * recolors the labels through selectedPosition, and moves the single shared check icon onto the
 * chosen row. OK saves the checkbox, hands the type and name to Settings, then dismisses.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import com.devs.vectorchildfinder.VectorChildFinder
import gps.speedometer.digihud.odometer.BaseUtils.BaseDialogFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.DisplayModeWindowBinding
import gps.speedometer.digihud.odometer.ui.Settings

class DisplayModeWindow : BaseDialogFragment<DisplayModeWindowBinding>(), View.OnClickListener {
    /**
     * Replaced by the saved layout in onScreenCreated and by each tap, and read when OK is
     * pressed.
     */
    private var displayType = DisplayType.NormalPortrait
    /**
     * Label text of the current selection, sent to Settings alongside displayType.
     */
    private var displayName = ""

    private fun implementColorScheme(view: DisplayModeWindowBinding) {
        val selectorColor: ColorStateList = preferenceModel.getSelectorColor
        CompoundButtonCompat.setButtonTintList(view.checkboxUse, selectorColor)
    }

    /**
     * For NormalLandscape, for example, this highlights normalLandscapeLabel, stores its text as
     * displayName and anchors the check icon to the normalLandscape row.
     */
    private fun implementCurrentSelection(view: DisplayModeWindowBinding?, displayType: DisplayType) {
        this.displayType = displayType
        // The else branch leaves this default, so NormalPortrait anchors to the normalPortrait
        // row.
        var vId = R.id.normalPortrait
        when (displayType) {
            DisplayType.NormalPortrait1x -> {
                selectedPosition(isNormalPortrait1x = true, view = view)
                vId = R.id.normalPortrait1X
                displayName = view?.lblDigitalPortrait1X?.text.toString()
            }

            DisplayType.NormalLandscape -> {
                selectedPosition(isNormalLandscape = true, view = view)
                vId = R.id.normalLandscape
                displayName = view?.normalLandscapeLabel?.text.toString()
            }

            DisplayType.NormalLandscape1x -> {
                selectedPosition(isNormalLandscape1x = true, view = view)
                vId = R.id.normalLandscape1x
                displayName = view?.lblNormalLandscape1x?.text.toString()
            }

            else -> {
                selectedPosition(isNormalPortrait = true, view = view)
                displayName = view?.normalPortraitLabel?.text.toString()
            }
        }
        // The cast needs a non-null binding. The icon is detached, its top and bottom constraints
        // are pointed at the chosen row, and it is re-added so it sits vertically centred on that
        // row.
        val lp = view?.normalPortraitCheck?.layoutParams as ConstraintLayout.LayoutParams
        val normalPortraitCheck: ImageView = view.normalPortraitCheck
        view.windowLayout.removeView(view.normalPortraitCheck)
        lp.topToTop = vId
        lp.bottomToBottom = vId
        normalPortraitCheck.layoutParams = lp
        view.windowLayout.addView(normalPortraitCheck)
    }

    /**
     * Only one flag is passed as true. That label gets the accent color, the other three get
     * textColor1, and the OK button always gets the accent color.
     */
    private fun selectedPosition(
        isNormalPortrait: Boolean = false,
        isNormalPortrait1x: Boolean = false,
        isNormalLandscape: Boolean = false,
        isNormalLandscape1x: Boolean = false,
        view: DisplayModeWindowBinding?
    ) {
        val accentColor = preferenceModel.getCurrentColor
        val textColor = ContextCompat.getColor(requireContext(), com.fast.adhelper.R.color.textColor1)
        view?.let {
            // Initialize VectorChildFinder with the ImageView that holds the vector drawable
            val vector = runCatching {
                VectorChildFinder(requireContext(), R.drawable.ic_check1, view.normalPortraitCheck)
            }

            // If the vector was created, apply the accent color
            if (vector.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                val path = vector.getOrThrow().findPathByName("colorPath1")
                path.setFillColor(accentColor)

                // Ensure the view is invalidated after changing the color
                view.normalPortraitCheck.post {
                    view.normalPortraitCheck.invalidate()
                }
            }

            view.normalPortraitLabel.setTextColor(if (isNormalPortrait) accentColor else textColor)
            view.lblDigitalPortrait1X.setTextColor(if (isNormalPortrait1x) accentColor else textColor)
            view.normalLandscapeLabel.setTextColor(if (isNormalLandscape) accentColor else textColor)
            view.lblNormalLandscape1x.setTextColor(if (isNormalLandscape1x) accentColor else textColor)

            // Apply selected color to the OK button
            view.btnOk.setTextColor(accentColor)
        }
    }

    override val bindingInflater: (LayoutInflater) -> DisplayModeWindowBinding get() {
        return DisplayModeWindowBinding::inflate
    }

    override fun onScreenCreated(binding: DisplayModeWindowBinding) {
        // This is a fallback only, since implementCurrentSelection below overwrites it with the
        // label of the saved layout.
        displayName = requireContext().resources.getString(R.string.normal_portraite_mode)

        implementColorScheme(binding)

        binding.checkboxUse.isChecked = preferenceModel.getDisplayModeCheckAll
        implementCurrentSelection(binding, preferenceModel.getSelectedDisplay)


        binding.normalPortrait.setOnClickListener(this)
        binding.normalPortrait1X.setOnClickListener(this)
        binding.normalLandscape.setOnClickListener(this)
        binding.normalLandscape1x.setOnClickListener(this)

        binding.btnOk.setOnClickListener {
            preferenceModel.putDisplayModeCheckAll(binding.checkboxUse.isChecked)
            // This assumes the host context is the Settings activity. The result is skipped while
            // it is finishing, but the dialog is dismissed either way.
            if ((context as Settings).isFinishing.not()) {
                (context as Settings).onDisplayModeSelected(displayType, displayName)
            }
            dismiss()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.normalPortrait -> {
                implementCurrentSelection(bindingCurrentDialog, DisplayType.NormalPortrait)
            }

            R.id.normalPortrait1X -> {
                implementCurrentSelection(bindingCurrentDialog, DisplayType.NormalPortrait1x)
            }

            R.id.normalLandscape -> {
                implementCurrentSelection(bindingCurrentDialog, DisplayType.NormalLandscape)
            }

            else -> {
                implementCurrentSelection(bindingCurrentDialog, DisplayType.NormalLandscape1x)
            }
        }
    }

    override val height: Double
        get() = 0.0
    override val width: Double
        get() = 0.9
    override val isCancel: Boolean
        get() = true
}
