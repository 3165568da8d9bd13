/*
 * Shows a bottom sheet asking the user to grant notification permission. It tells the host which
 * flow triggered the request. The "from" argument is read lazily as a PermissionAskFrom, falling
 * back to Other. Each button passes that value to a PermissionHandler host through onAllow or
 * onCancel, then dismisses.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.view.LayoutInflater
import gps.speedometer.digihud.odometer.BaseUtils.BaseBottomSheet
import gps.speedometer.digihud.odometer.databinding.BottomSheetNotificationPermissionBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationPermission : BaseBottomSheet<BottomSheetNotificationPermissionBinding>() {

    private val mPreferences: PreferenceModel by viewModel()

    override val bindingInflater: (LayoutInflater) -> BottomSheetNotificationPermissionBinding
        get() = BottomSheetNotificationPermissionBinding::inflate
    /**
     * A missing argument or one of another type resolves to Other.
     */
    private val mAskFromPermission: PermissionAskFrom by lazy {
        val serializableExtra =
            arguments?.getSerializable("from") as? PermissionAskFrom
        serializableExtra ?: PermissionAskFrom.Other
    }

    override fun onScreenCreated(binding: BottomSheetNotificationPermissionBinding) {

        binding.btnGrantPermission.setBackgroundColor(mPreferences.getCurrentColor)

        binding.btnGrantPermission.onceClickInTime {
            // The safe cast means a host that isn't a PermissionHandler gets no callback, but the
            // sheet still closes.
            isAlive {
                (it as? PermissionHandler)?.onAllow(mAskFromPermission)
            }
            dismiss()
        }
        binding.btnClose.onceClickInTime {
            isAlive {
                (it as? PermissionHandler)?.onCancel(mAskFromPermission)
            }
            dismiss()
        }
    }
}
