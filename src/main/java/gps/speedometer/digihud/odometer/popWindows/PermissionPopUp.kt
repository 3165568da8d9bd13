/*
 * Shows a bottom sheet asking the user to turn on GPS, logs whether a first-time or returning user
 * saw it, and outlines the confirm button in the color from PreferenceModel. Both buttons update
 * isAllow and then dismiss the sheet, and onDismiss passes the final isAllow to the host activity.
 * The host activity must implement eventPermission, because both the confirm click and onDismiss
 * cast the activity to it.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.intuit.sdp.R
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseBottomSheet
import gps.speedometer.digihud.odometer.databinding.LocationPermissionWindowBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionPopUp : BaseBottomSheet<LocationPermissionWindowBinding>() {
    /**
     * Value reported to the host when the sheet closes; only the confirm button sets it true.
     */
    var isAllow: Boolean = false

    interface eventPermission {
        fun permissionAllow(isAllow: Boolean = false)
    }

    private val preferenceModel: PreferenceModel by viewModel()

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped when the fragment is detached or the activity is finishing, so no callback
        // reaches a screen that is closing.
        if (activity != null && !requireActivity().isFinishing) (activity as eventPermission?)!!.permissionAllow(isAllow)
        super.onDismiss(dialog)
    }

    override val bindingInflater: (LayoutInflater) -> LocationPermissionWindowBinding
        get() = LocationPermissionWindowBinding::inflate

    override fun onScreenCreated(binding: LocationPermissionWindowBinding) {
        val activity = context as BaseActivity<*, *>
        val event =
            if (activity.preference.isFirstUser()) "fo_turn_on_GPS_permission_screen_shwn" else "up_turn_on_GPS_permission_screen_shwn"
        log1(
            event,
            event,
            true
        )
        activity.launch(Dispatchers.Main)
        {
            preferenceModel.init()
        }
        // mutate() gives this button its own copy of the drawable, so changing the stroke leaves
        // other views that share the background unchanged; the background must be a
        // GradientDrawable for the cast to work.
        val btnRoundShape = binding.btnGpsOn.background?.mutate() as GradientDrawable
        btnRoundShape.setStroke(
            (binding.btnGpsOn.resources.getDimension(R.dimen._1sdp)).toInt(),
            preferenceModel.getCurrentColor
        )
        binding.btnGpsOn.setTextColor(preferenceModel.getCurrentColor)
        binding.btnGpsOn.setOnClickListener {
            it.onceClickInTime()
            if (!activity.isFinishing) {
                isAllow = true
                (activity as eventPermission).permissionAllow(true)
            }
            dismiss()
        }
        binding.btnGpsCancel.setOnClickListener {
            it.onceClickInTime()
            if (!activity.isFinishing) {
                // When arguments are present, isAllow is reset only if "isMap" is true; when there
                // are no arguments, it is always reset to false.
                if (arguments != null) {
                    if (requireArguments().getBoolean("isMap", false)) isAllow =
                        false
                } else isAllow =
                    false
            }

            dismiss()
        }
    }
}
