/*
 * Shows a weekly subscription offer during the splash flow: it inflates a stub layout, fills it
 * with the weekly product's price and terms, and starts the purchase. onCreate begins collecting
 * purchase events and records the offer date before the base setup runs. onSetupCompleted inflates
 * the stub, and its inflate listener wires views, listeners and colours onto the new binding.
 * Product detail arrives as a flow and goes through setWeeklyRecord, which stores it in
 * weeklyDetail before the terms text reads it. A completed purchase or a close tap hands control
 * to the host through SplashNavigation.requestToHome, and billing errors are shown as toasts.
 */
package gps.speedometer.digihud.odometer.Fragment.Subscription

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.printNewLine
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.billingclient.utils.enums.BillingState
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.fast.room.database.utils.CurrentDate
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.FragmentSplashSubscriptionWeeklyBinding
import gps.speedometer.digihud.odometer.databinding.IncludeSubscriptionOldBinding
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.hide
import gps.speedometer.digihud.odometer.utils.hideNavigationSystem
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.setTextViewHTML
import gps.speedometer.digihud.odometer.utils.toast
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

class SplashSubscriptionWeekly : BaseFragment<FragmentSplashSubscriptionWeeklyBinding>() {

    /**
     * Binding of the inflated stub; it stays null until the inflate listener finishes wiring it.
     */
    private var bindingSubscription: IncludeSubscriptionOldBinding? = null
    /**
     * Latest weekly product detail. While it is null, applySubscriptionDetailWeekly produces empty
     * terms text through orEmpty.
     */
    private var weeklyDetail: InAppCompleteRequiredDetail? = null
    /**
     * Koin-provided view model used here for purchase events, product lookup, the purchase launch
     * and icon tinting.
     */
    internal val billingSplashSub by viewModel<BillingProcessorModel>()

    override val bindingInflater: (LayoutInflater) -> FragmentSplashSubscriptionWeeklyBinding = FragmentSplashSubscriptionWeeklyBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        (context as? AppCompatActivity)?.hideNavigationSystem()

        lifecycleScope.launch {
            lifecycleScope.launch {
                // Collection runs only while the lifecycle is at least CREATED and restarts when
                // it comes back there; collectLatest cancels handling of an older event once a
                // newer one arrives.
                billingSplashSub.isNewPurchaseAcknowledged.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collectLatest { events ->
                    events?.getContentIfNotHandled()?.let { event ->
                        when (event.state) {
                            BillingState.ProductPurchased -> {
                                printNewLine("Purchased")
                                // The fragment leaves only if the host implements
                                // SplashNavigation; otherwise the purchase is logged and the
                                // screen stays.
                                if (context is SplashNavigation) {
                                    (context as SplashNavigation).requestToHome()
                                }
                            }

                            BillingState.BillingError -> {
                                // A missing error type becomes an empty toast through orEmpty.
                                context?.toast(event.errorType?.error.orEmpty())
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
        // Runs on every create, recreation included, so the stored date is the last time the offer
        // was shown.
        settingModel.subscriptionOfferDateSplash = System.currentTimeMillis().CurrentDate()
        super.onCreate(savedInstanceState)
    }

    /**
     * Does nothing when bindingScreen or its stub is null.
     */
    override fun FragmentSplashSubscriptionWeeklyBinding.onSetupCompleted() {
        bindingScreen?.subscriptionScreen?.apply {
            // The listener must be set before inflate(), because it is called during inflation
            // with the new view.
            setOnInflateListener { _, inflated ->
                val newBinding = IncludeSubscriptionOldBinding.bind(inflated)

                bindView(newBinding)
                bindListeners(newBinding)
                implementColor(newBinding, settingModel.getCurrentColor)

                // Assigned only after views, listeners and colours are all set up.
                bindingSubscription = newBinding
            }
            inflate()
        }
    }

    private fun bindView(adSplashSubBinding: IncludeSubscriptionOldBinding) {
        // The shared layout also holds yearly options; hiding them leaves only the weekly offer
        // visible.
        adSplashSubBinding.yearlyPopular.hide()
        adSplashSubBinding.yearlySubscription.hide()
        adSplashSubBinding.yearlyPopular1.hide()

        adSplashSubBinding.subscriptionType.text = getString(com.fast.billingclient.R.string.weekly)
        setSelectionSubscription(adSplashSubBinding)

        adSplashSubBinding.imgHeadingLogo.also { view ->
            ConstraintSet().apply {
                // Copies the root's current constraints, sets the logo height to 15% of the parent
                // and applies them back. For example, an 800px-tall root gives a 120px logo.
                clone(adSplashSubBinding.root)
                constrainPercentHeight(adSplashSubBinding.imgHeadingLogo.id, 0.15f)
                applyTo(adSplashSubBinding.root)
            }
        }
        lifecycleScope.launch {
            // Null emissions are skipped, so the loader stays visible until a non-null detail
            // arrives.
            billingSplashSub.requestSkuDetailFlow("splash_weekly_varient_c").flowOn(Dispatchers.IO).collectLatest { detail ->
                detail?.let {
                    setWeeklyRecord(adSplashSubBinding, it)
                }
            }
        }
    }


    internal fun setWeeklyRecord(
            adSplashSubBinding: IncludeSubscriptionOldBinding,
            weeklyRecord: InAppCompleteRequiredDetail
    ) {
        weeklyDetail = weeklyRecord
        applySubscriptionDetailWeekly(adSplashSubBinding)
        // With a trial whose readableDuration is 3, the prefix is "3", a space, the trail_text2
        // string and a trailing space; without a trial it is empty.
        val trialDays =
                if (weeklyRecord.isFreeTrailAvailable) weeklyRecord.readableDuration.toString() + " " + getString(com.fast.billingclient.R.string.trail_text2) + " "
                else ""

        printNewLine("SplashSubscription setWeeklyRecord isOfferAvailable:${weeklyRecord.isOfferAvailable}")
        // Gives, for example, the trial prefix followed by "USD 1.99/" and the week string.
        val originalString = "$trialDays${weeklyRecord.currency} ${weeklyRecord.amount}/${getString(com.fast.billingclient.R.string.week)}"
        adSplashSubBinding.subscriptionPrice1.text = originalString

        // Hidden only once a price has been written, so the loader marks an outstanding lookup.
        adSplashSubBinding.monthlyLoader.visibility = View.GONE
    }

    private fun applySubscriptionDetailWeekly(adSplashSubBinding: IncludeSubscriptionOldBinding) {
        // Built as HTML and rendered through setTextViewHTML, which only happens when the host is
        // a BaseActivity.
        val firstSection = String.format(
                getString(com.fast.billingclient.R.string.subscription_detail11),
                getString(com.fast.billingclient.R.string.subscription_play),
                getString(com.fast.billingclient.R.string.subscription_play1)
        )
        (context as? BaseActivity<*, *>)?.setTextViewHTML(adSplashSubBinding.tvPrivacyPolicy11, firstSection)

        // A trial product fills the detail template with trial length, the trial label and the
        // weekly price. A product without a trial gets the plain auto-renew text.
        val secondSection = weeklyDetail?.let { skuDetail ->
            if (skuDetail.isFreeTrailAvailable) {
                String.format(
                        getString(com.fast.billingclient.R.string.subscription_detail1),
                        getString(com.fast.billingclient.R.string.enjoy_) + " " + skuDetail.readableDuration,
                        getString(com.fast.billingclient.R.string.days),
                        getString(com.fast.billingclient.R.string.free_trail),
                        "${skuDetail.currency} ${skuDetail.amount}/${getString(com.fast.billingclient.R.string.week)}. ${getString(com.fast.billingclient.R.string.weekly_selection)}"
                )
            } else {
                getString(com.fast.billingclient.R.string.subscription_auto_renew)
            }
        }.orEmpty()
        adSplashSubBinding.tvPrivacyPolicy1.text = secondSection
    }

    private fun bindListeners(adSplashSubBinding: IncludeSubscriptionOldBinding) {
        // The close tap only navigates when the host implements SplashNavigation.
        adSplashSubBinding.imgClose.onceClickInTime {
            if (context is SplashNavigation) {
                (context as SplashNavigation).requestToHome()
            }
        }

        // Both continue buttons start the same purchase path.
        adSplashSubBinding.btnContinue.setOnClickListener {
            requestToPurchase(adSplashSubBinding)
        }

        adSplashSubBinding.btnContinue1.setOnClickListener {
            requestToPurchase(adSplashSubBinding)
        }
    }

    private fun requestToPurchase(adSplashSubBinding: IncludeSubscriptionOldBinding) {
        // Checked before any billing work; when offline, only a toast is shown.
        if (adSplashSubBinding.root.context.isInternetAvailable()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // A null result means no purchase can be launched, and a toast is shown on the
                // main thread. Otherwise the flow starts only when the context is an
                // AppCompatActivity and the billing client is non-null.
                val purchase = billingSplashSub.launchPurchaseSubscription("splash_weekly_varient_c")
                printNewLine("Billing SplashSubscriptionWeekly requestToPurchase Result:$purchase")
                if (purchase != null) {
                    if (context is AppCompatActivity) {
                        billingSplashSub.getBillingClient?.launchBillingFlow(context as AppCompatActivity, purchase)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        adSplashSubBinding.root.context.toast("No Subscription Available")
                    }
                }
            }
        } else {
            adSplashSubBinding.root.context.toast(getString(R.string.internet_not_available))
        }
    }

    private fun setSelectionSubscription(adSplashSubBinding: IncludeSubscriptionOldBinding) {
        // Sets the selected background and then gives it a 4px stroke in a fixed colour. The cast
        // expects the drawable to be a GradientDrawable.
        adSplashSubBinding.montlySubscription.also { view ->
            view.setBackground(ContextCompat.getDrawable(adSplashSubBinding.root.context, R.drawable.round_selected_bg_subscription))
            view.background?.apply {
                (this as GradientDrawable).setStroke(4, Color.parseColor("#ffbf40"))
            }

        }
    }

    private fun implementColor(adSplashSubBinding: IncludeSubscriptionOldBinding, currentColor: Int) {
        // mutate() gives this loader its own drawable state, so the MULTIPLY tint does not spread
        // to other users of the same resource.
        adSplashSubBinding.monthlyLoader.indeterminateDrawable.mutate().also { it ->
            it.colorFilter = PorterDuffColorFilter(
                    currentColor,
                    PorterDuff.Mode.MULTIPLY
            )
            adSplashSubBinding.monthlyLoader.indeterminateDrawable = it
        }

        // Tinted the same way, even though bindView hides the yearly views.
        adSplashSubBinding.yearlyLoader.indeterminateDrawable.mutate().also { it ->
            it.colorFilter = PorterDuffColorFilter(
                    currentColor,
                    PorterDuff.Mode.MULTIPLY
            )
            adSplashSubBinding.yearlyLoader.indeterminateDrawable = it
        }
        // Fills the continue button background with the current theme colour.
        adSplashSubBinding.btnContinue.background?.apply {
            (this as GradientDrawable).setColor(currentColor)
        }

        // The feature icons are tinted through the view model with the same colour.
        billingSplashSub.updateColor(adSplashSubBinding.imgNoAds.drawable, currentColor)
        billingSplashSub.updateColor(adSplashSubBinding.imgHubView.drawable, currentColor)
        billingSplashSub.updateColor(adSplashSubBinding.imgLocation.drawable, currentColor)
        billingSplashSub.updateColor(adSplashSubBinding.imgAttractive.drawable, currentColor)
        // Colours the links in the HTML terms to match the theme.
        adSplashSubBinding.tvPrivacyPolicy11.setLinkTextColor(currentColor)
    }

    override fun onDestroy() {
        // Clears the base class's binding reference before the base destroy runs.
        this.binding = null
        super.onDestroy()
    }

}
