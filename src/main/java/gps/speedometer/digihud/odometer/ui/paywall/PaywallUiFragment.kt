/*
 * Hosts an Adapty paywall inside a fragment whose layout root is an AdaptyPaywallView, and turns
 * the SDK's purchase, restore and close events into navigation. The paywall, products, view
 * configuration and source screen are set only through newInstance; without them onViewCreated
 * returns early and nothing is rendered. A successful purchase marks the user premium in
 * BillingProcessorModel and restarts HomeSpeedometer as a fresh task. The companion flag
 * isCrossClicked is reset on each view creation and set true when the paywall is left through
 * purchase, premium restore or close.
 */
package gps.speedometer.digihud.odometer.ui.paywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.ui.AdaptyPaywallView
import com.adapty.ui.AdaptyUI
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.onReceiveSystemBarsInsets
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaywallUiFragment : Fragment(R.layout.fragment_paywall_ui) {

    private var paywall: AdaptyPaywall? = null

    private var viewConfiguration: AdaptyUI.LocalizedViewConfiguration? = null

    private var products: List<AdaptyPaywallProduct> = emptyList()

    /**
     * Source-screen tag from newInstance; on close it decides whether HomeSpeedometer is started
     * before the activity finishes.
     */
    var from = ""


    /**
     * Resolved lazily through Koin and read only in setPremium.
     */
    val billingModel by viewModel<BillingProcessorModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inflated layout must have an AdaptyPaywallView as its root, otherwise no listener is
        // attached and no paywall is shown.
        if (view !is AdaptyPaywallView) return
        val viewConfiguration = viewConfiguration ?: return
        if (paywall == null) return
        // Cleared here so the shared flag reflects only how this showing of the paywall ends.
        isCrossClicked = false
        val eventListener = object : AdaptyUiDefaultEventListener() {

            override fun onPurchaseFinished(
                purchaseResult: AdaptyPurchaseResult,
                product: AdaptyPaywallProduct,
                context: Context
            ) {
                super.onPurchaseFinished(purchaseResult, product, context)
                when (purchaseResult) {
                    // Cancelled or pending purchases leave the paywall open and the flag
                    // unchanged.
                    AdaptyPurchaseResult.UserCanceled, AdaptyPurchaseResult.Pending -> {
                    }

                    is AdaptyPurchaseResult.Success -> {
                        if (activity == null) return
                        // Set before the null check on the purchase, so the flag is true even when
                        // the method returns without granting premium.
                        isCrossClicked = true
                        if (purchaseResult.purchase == null) return

                        try {
                            purchaseResult.purchase
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        setPremium(purchaseResult, product)
                    }

                }
            }

            override fun onProductSelected(product: AdaptyPaywallProduct, context: Context) {
                super.onProductSelected(product, context)

            }


            override fun onPurchaseFailure(
                error: AdaptyError,
                product: AdaptyPaywallProduct,
                context: Context
            ) {
                super.onPurchaseFailure(error, product, context)
                // A failure only shows a toast; the paywall stays open for another attempt.
                if (activity != null) Toast.makeText(
                    activity,
                    "something went wrong",
                    Toast.LENGTH_SHORT
                ).show()

            }


            override fun onActionPerformed(action: AdaptyUI.Action, context: Context) {
                super.onActionPerformed(action, context)
                when (action) {
                    AdaptyUI.Action.Close -> {
                        if (activity == null) return

                        // Only when opened from onboarding is the home screen launched; from any
                        // other source the activity just finishes.
                        if (from==MyConstants.FROM_ONBOARDING) {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    HomeSpeedometer::class.java
                                ))
                        }
                        isCrossClicked = true
                        Log.e("backClick","crossClick: $isCrossClicked")
                        activity!!.finish()
                    }

                    else -> {
                    }
                }
            }

            override fun onPurchaseStarted(product: AdaptyPaywallProduct, context: Context) {
                super.onPurchaseStarted(product, context)
                Log.e("onPurchaseStarted", ">")
            }

            override fun onRestoreSuccess(profile: AdaptyProfile, context: Context) {
                // A missing "premium" key falls back to false, so restores without that active
                // level leave the paywall open.
                val isPremium = profile.accessLevels["premium"]?.isActive ?: false
                if (!isPremium) return
                if (activity == null) return
                isCrossClicked = true
                activity!!.finish()
            }
        }


        // The paywall is rendered from inside the insets callback, so showPaywall runs again each
        // time insets are delivered; the insets value itself is not used.
        view.onReceiveSystemBarsInsets { insets ->
            val placeholderResolver = mapOf("USERNAME" to "test")

            view.showPaywall(
                viewConfiguration = viewConfiguration,
                products = products,
                eventListener = eventListener,
                tagResolver = { tag ->
                    placeholderResolver[tag]
                },
            )
        }
    }

    /**
     * Neither parameter is read; the result only flips the stored premium flag and navigates.
     */
    fun setPremium(
        purchasedInfo: AdaptyPurchaseResult.Success,
        product: AdaptyPaywallProduct
    ) {
        billingModel.setPremiumUser1(true)

        val i = Intent(activity, HomeSpeedometer::class.java)
        // CLEAR_TASK with NEW_TASK discards the current task, paywall activity included, so back
        // from home cannot return here.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)

    }

    private var mIsRunning = true

    private var isAlertShowing = false
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance for the life of the process.
         */
        var isCrossClicked:Boolean = false
        fun newInstance(
            paywall: AdaptyPaywall,
            products: List<AdaptyPaywallProduct>,
            viewConfig: AdaptyUI.LocalizedViewConfiguration,
            fromScreen:String
        ): PaywallUiFragment {

            // Fields are assigned directly on the new instance rather than through an arguments
            // Bundle.
            return PaywallUiFragment().apply {
                this.paywall = paywall
                this.products = products
                this.viewConfiguration = viewConfig
                this.from = fromScreen
            }
        }
    }


}
