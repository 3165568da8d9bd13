/*
 * Shows the splash-time subscription offer and turns the user's plan choice into a Play Billing
 * purchase. When the screen is set up, the offer layout is inflated and its views are wired up.
 * Monthly and yearly product details then arrive through two independent flows and fill in the
 * price rows. The selectedMonthly flag is the shared state: tapping a plan card flips it, price
 * arrivals check it to decide whether to rebuild the terms text, and the purchase call reads it to
 * pick the product id. A separate collector started in onCreate watches purchase acknowledgements
 * and moves on to home when a purchase succeeds.
 */
package gps.speedometer.digihud.odometer.Fragment.Subscription

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.printNewLine
import com.fast.billingclient.R as BillingR
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.billingclient.utils.enums.BillingState
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.fast.room.database.utils.CurrentDate
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.FragmentSplashSubscriptionBinding
import gps.speedometer.digihud.odometer.databinding.IncludeSubscriptionOldBinding
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.hideNavigationSystem
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.setTextViewHTML
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashSubscription : BaseFragment<FragmentSplashSubscriptionBinding>() {

    /**
     * The billing view model is resolved through the Koin viewModel delegate. It supplies the
     * product-detail flows, the purchase parameters, the billing client and the acknowledgement
     * events.
     */
    private val billingSplashSub by viewModel<BillingProcessorModel>()

    /**
     * The last detail received for each plan is cached, so switching the selection can rebuild the
     * terms text without asking for the details again.
     */
    private var yearlyDetail: InAppCompleteRequiredDetail? = null
    private var monthlyDetail: InAppCompleteRequiredDetail? = null
    /**
     * This holds the binding of the inflated offer layout. It is assigned inside the inflate
     * listener, after the views have been bound.
     */
    private var bindingSubscription: IncludeSubscriptionOldBinding? = null

    /**
     * When false, the yearly plan is selected. That is the default, so the yearly terms are shown
     * as soon as yearly details arrive.
     */
    private var selectionTypeMonthly = false

    override val bindingInflater: (LayoutInflater) -> FragmentSplashSubscriptionBinding get() =
        FragmentSplashSubscriptionBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        (context as? AppCompatActivity)?.hideNavigationSystem()

        // The acknowledgement collector is registered before super.onCreate. Because it uses
        // flowWithLifecycle at CREATED, it collects from creation until destruction and keeps
        // working while the offer layout is still being inflated.
        lifecycleScope.launch {
            lifecycleScope.launch {
                billingSplashSub.isNewPurchaseAcknowledged().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                    .collectLatest {
                        // A null event, or an event whose content yields null, ends this emission
                        // without doing anything.
                        val billingState = it?.getContentIfNotHandled() ?: return@collectLatest
                        if (billingState.state == BillingState.ProductPurchased) {
                            printNewLine("Purchased")
                            (context as? SplashNavigation)?.requestToHome()
                        } else if (billingState.state == BillingState.BillingError) {
                            // If the error carries no message, an empty string is toasted.
                            context?.toast(billingState.errorType?.error ?: "")
                        }
                    }
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun FragmentSplashSubscriptionBinding.onSetupCompleted() {
        // A date derived from the current time is stored in settingModel each time the screen is
        // set up.
        settingModel.subscriptionOfferDateSplash = System.currentTimeMillis().CurrentDate()
        bindingScreen?.subscription?.apply {
            // The listener has to be registered before inflate() because it receives the inflated
            // view during that call. Binding, listeners and colouring all happen there, in that
            // order.
            setOnInflateListener { _, view ->
                val bindingSubscription = IncludeSubscriptionOldBinding.bind(view)
                bindView(bindingSubscription)
                bindListeners(bindingSubscription)
                implementColor(bindingSubscription, settingModel.getCurrentColor)
                this@SplashSubscription.bindingSubscription = bindingSubscription
            }
            inflate()
        }
    }

    private fun bindView(binding: IncludeSubscriptionOldBinding) {
        lifecycleScope.launch {
            // Each plan is requested in its own coroutine, so either price row can fill in first.
            // flowOn(IO) moves only the upstream work off the main thread, and the UI is updated
            // in the collector. Null emissions are skipped, which leaves that row's loader
            // visible.
            billingSplashSub.requestSkuDetailFlow("splash_monthly_varient_b")
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    it?.let { detail ->
                        setMonthlyRecord(binding, detail)
                    }
                }
        }

        lifecycleScope.launch {
            billingSplashSub.requestSkuDetailFlow("splash_yearly_varient_b")
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    it?.let { detail ->
                        setYearlyDetail(binding, detail)
                    }
                }
        }
    }

    /**
     * For example, with a free trial, a readableDuration of "7 days", currency "USD" and amount
     * "2.99", the row reads "7 days <trail_text2> USD 2.99/<month>". Without a trial it reads "USD
     * 2.99/<month>".
     */
    private fun setMonthlyRecord(
        binding: IncludeSubscriptionOldBinding,
        detail: InAppCompleteRequiredDetail
    ) {
        monthlyDetail = detail
        // If monthly was picked before its price arrived, the terms are rebuilt now that
        // monthlyDetail is set.
        if (selectionTypeMonthly) applySubscriptionDetailMonthly(binding)

        val freeTrailText =
            if (detail.isFreeTrailAvailable) "${detail.readableDuration} ${getString(BillingR.string.trail_text2)} " else ""
        printNewLine("SplashSubscription setMonthlyRecord isOfferAvailable:${detail.isOfferAvailable}")
        binding.subscriptionPrice1.text =
            "$freeTrailText${detail.currency} ${detail.amount}/${getString(R.string.month)}"
        binding.monthlyLoader.isGone = true
    }

    private fun setYearlyDetail(
        binding: IncludeSubscriptionOldBinding,
        detail: InAppCompleteRequiredDetail
    ) {
        yearlyDetail = detail
        val freeTrailText =
            if (detail.isFreeTrailAvailable) "${detail.readableDuration} ${getString(BillingR.string.trail_text2)} " else ""

        binding.subscriptionPrice.text =
            "$freeTrailText${detail.currency} ${detail.amount}/${getString(R.string.year)}"
        binding.yearlyLoader.isGone = true
        // Yearly is the default selection, so the first yearly detail to arrive also fills in the
        // terms text.
        if (!selectionTypeMonthly) applySubscriptionDetailYearly(binding)
    }

    private fun applySubscriptionDetailYearly(binding: IncludeSubscriptionOldBinding) {
        // The store-policy paragraph is the same for both plans. It is rendered as HTML through
        // the hosting BaseActivity. If the host is not a BaseActivity, this paragraph is not set.
        val detailMsg = String.format(
            getString(BillingR.string.subscription_detail11),
            getString(BillingR.string.subscription_play),
            getString(BillingR.string.subscription_play1)
        )
        (context as? BaseActivity<*, *>)?.setTextViewHTML(binding.tvPrivacyPolicy11, detailMsg)
        // If the yearly details have not arrived yet, the text is cleared to an empty string. With
        // a trial, the four template arguments are: the "enjoy" text plus the trial length, the
        // days label, the yearly trial label, and "currency amount/year." followed by the yearly
        // selection note.
        binding.tvPrivacyPolicy1.text =
            yearlyDetail?.let { inAppCompleteRequiredDetail ->
                if (inAppCompleteRequiredDetail.isFreeTrailAvailable) {
                    String.format(
                        getString(BillingR.string.subscription_detail1),
                        getString(BillingR.string.enjoy_) + " " + inAppCompleteRequiredDetail.readableDuration,
                        getString(BillingR.string.days),
                        getString(BillingR.string.free_trail_year),
                        "${inAppCompleteRequiredDetail.currency} ${inAppCompleteRequiredDetail.amount}/${
                            getString(
                                R.string.year
                            )
                        }. ${getString(BillingR.string.yearly_selection)}"
                    )
                } else {
                    getString(BillingR.string.subscription_auto_renew)
                }
            } ?: ""
    }

    private fun applySubscriptionDetailMonthly(binding: IncludeSubscriptionOldBinding) {
        val detailMsg = String.format(
            getString(BillingR.string.subscription_detail11),
            getString(BillingR.string.subscription_play),
            getString(BillingR.string.subscription_play1)
        )
        (context as? BaseActivity<*, *>)?.setTextViewHTML(binding.tvPrivacyPolicy11, detailMsg)
        // This mirrors the yearly version but uses monthlyDetail, the monthly trial label and the
        // month suffix.
        binding.tvPrivacyPolicy1.text =
            monthlyDetail?.let { inAppCompleteRequiredDetail ->
                if (inAppCompleteRequiredDetail.isFreeTrailAvailable) {
                    String.format(
                        getString(BillingR.string.subscription_detail1),
                        getString(BillingR.string.enjoy_) + " " + inAppCompleteRequiredDetail.readableDuration,
                        getString(BillingR.string.days),
                        getString(BillingR.string.free_trail),
                        "${inAppCompleteRequiredDetail.currency} ${inAppCompleteRequiredDetail.amount}/${
                            getString(
                                R.string.month
                            )
                        }. ${getString(BillingR.string.monthly_selection)}"
                    )
                } else {
                    getString(BillingR.string.subscription_auto_renew)
                }

            } ?: ""
    }

    private fun bindListeners(binding: IncludeSubscriptionOldBinding) {

        // Closing the offer goes to home directly, without any purchase.
        binding.imgClose.onceClickInTime {
            (context as? SplashNavigation)?.requestToHome()
        }

        // Both continue buttons lead to the same purchase path, which reads the plan selected at
        // the moment of the tap.
        binding.btnContinue.setOnClickListener {
            requestToPurchase(binding)
        }

        binding.btnContinue1.setOnClickListener {
            requestToPurchase(binding)
        }

        // Tapping a plan card only changes the flag and refreshes the visuals and terms. No
        // purchase is started.
        binding.montlySubscription.setOnClickListener {
            selectionTypeMonthly = true
            setSelectionSubscription(binding)

        }

        binding.yearlySubscription.setOnClickListener {
            selectionTypeMonthly = false
            setSelectionSubscription(binding)
        }
    }

    /**
     * The selected card gets the selected background plus a 4 px stroke in a fixed colour, and the
     * other card gets the plain background. The terms text is then rebuilt for the chosen plan.
     */
    private fun setSelectionSubscription(binding: IncludeSubscriptionOldBinding) {
        if (selectionTypeMonthly) {
            binding.montlySubscription.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.round_selected_bg_subscription
                )
            binding.yearlySubscription.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.round_bg_subscription)
            val drawable = binding.montlySubscription.background
            (drawable as GradientDrawable?)?.setStroke(
                4,
                Color.parseColor("#ffbf40")
            )
            // Using isInvisible rather than isGone keeps the badge's space in the layout, so the
            // cards do not shift when the selection changes.
            binding.yearlyPopular1.isInvisible = true
            applySubscriptionDetailMonthly(binding)
        } else {
            binding.yearlySubscription.background =
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.round_selected_bg_subscription
                )
            binding.montlySubscription.background =
                ContextCompat.getDrawable(binding.root.context, R.drawable.round_bg_subscription)
            val drawable = binding.yearlySubscription.background
            (drawable as GradientDrawable?)?.setStroke(
                4,
                Color.parseColor("#ffbf40")
            )
            binding.yearlyPopular1.isInvisible = false

            applySubscriptionDetailYearly(binding)

        }
    }

    private fun requestToPurchase(binding: IncludeSubscriptionOldBinding) {
        // Without a connection, a toast is shown straight away and no coroutine is started.
        if (binding.root.context.isInternetAvailable()) {
            lifecycleScope.launch(Dispatchers.IO) {
                // These are the same product ids that bindView requests. The choice is made from
                // selectionTypeMonthly when the purchase runs.
                val type = if (selectionTypeMonthly) {
                    "splash_monthly_varient_b"
                } else {
                    "splash_yearly_varient_b"
                }

                // A null result means no purchase parameters could be built for that product, and
                // the user is told that no subscription is available.
                val result = billingSplashSub.launchPurchaseSubscription(type)
                printNewLine("Billing SplashSubscriptionWeekly requestToPurchase Result:$result")
                if (result != null) {
                    // If the fragment is no longer attached to an AppCompatActivity, the coroutine
                    // ends silently.
                    val activity = context as? AppCompatActivity ?: return@launch
                    billingSplashSub.getBillingClient?.launchBillingFlow(
                        activity,
                        result
                    )
                } else withContext(Dispatchers.Main) {
                    // Toasts need the main thread, so the call switches to Main from the IO
                    // coroutine.
                    binding.root.context.toast("No Subscription Available")
                }
            }
        } else binding.root.context.toast(getString(R.string.internet_not_available))
    }

    private fun implementColor(binding: IncludeSubscriptionOldBinding, currentColor: Int) {

        // mutate() gives this loader its own drawable state, so the MULTIPLY colour filter does
        // not spread to other users of the same drawable resource. The mutated drawable is then
        // set back on the loader.
        val monthlyDrawable = binding.monthlyLoader.indeterminateDrawable.mutate()
        monthlyDrawable.colorFilter =
            PorterDuffColorFilter(
                currentColor,
                PorterDuff.Mode.MULTIPLY
            )
        binding.monthlyLoader.indeterminateDrawable = monthlyDrawable
        val yearlyDrawable = binding.yearlyLoader.indeterminateDrawable.mutate()
        yearlyDrawable.colorFilter =
            PorterDuffColorFilter(
                currentColor,
                PorterDuff.Mode.MULTIPLY
            )
        binding.yearlyLoader.indeterminateDrawable = yearlyDrawable
        (binding.btnContinue.background as GradientDrawable?)?.setColor(currentColor)
        // Each feature icon's drawable is passed with the current colour to the view model's
        // updateColor.
        billingSplashSub.updateColor(binding.imgNoAds.drawable, currentColor)
        billingSplashSub.updateColor(binding.imgHubView.drawable, currentColor)
        billingSplashSub.updateColor(binding.imgLocation.drawable, currentColor)
        billingSplashSub.updateColor(binding.imgAttractive.drawable, currentColor)
        // The links produced by the HTML policy text take the current colour.
        binding.tvPrivacyPolicy11.setLinkTextColor(currentColor)
    }
}
