/*
 * Shows a short subscription offer dialog with claim and decline buttons. Either button stores the
 * current date through preferenceModel and then dismisses the dialog. Only claim also notifies the
 * SubscriptionShortListener set through registerListener.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.view.LayoutInflater
import com.fast.room.database.utils.CurrentDate
import gps.speedometer.digihud.odometer.BaseUtils.BaseDialogFragment
import gps.speedometer.digihud.odometer.databinding.LayoutSubscriptionShortOfferBinding
import gps.speedometer.digihud.odometer.utils.onceClickInTime

class SubscriptionShortOffer : BaseDialogFragment<LayoutSubscriptionShortOfferBinding>() {
    private var listener: SubscriptionShortListener? = null

    override val height get() = 0.55
    override val width get() = 0.85
    override val isCancel: Boolean
        get() = false

    override val bindingInflater: (LayoutInflater) -> LayoutSubscriptionShortOfferBinding
        get() = LayoutSubscriptionShortOfferBinding::inflate

    override fun onScreenCreated(binding: LayoutSubscriptionShortOfferBinding) {
        bindListener(
            binding
        )
    }

    private fun bindListener(binding: LayoutSubscriptionShortOfferBinding) {
        binding.btnClaimNow.onceClickInTime {
            preferenceModel.setSubscriptionOfferDatePopup(System.currentTimeMillis().CurrentDate())
            // If no listener has been registered, a claim still records the date and closes the
            // dialog but tells the host nothing.
            listener?.onClaimClick()
            dismiss()
        }
        binding.btnNoThanks.onceClickInTime {
            preferenceModel.setSubscriptionOfferDatePopup(System.currentTimeMillis().CurrentDate())
            dismiss()
        }
    }

    /**
     * Must be called before the user taps claim for the host to receive onClaimClick.
     */
    fun registerListener(listener: SubscriptionShortListener) {
        this.listener = listener
    }
}
