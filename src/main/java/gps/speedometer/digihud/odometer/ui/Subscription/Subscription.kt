/*
 * Shows a subscription screen that offers a monthly and a yearly plan, loads their prices from the
 * billing view model and starts a purchase for the plan the user picks. onScreenViewCreated
 * inflates the subscriptionView stub, and its inflate listener hands the bound layout to bindView,
 * which wires the clicks and starts three coroutines: one reacts to purchase events, and two
 * collect price details for the SKUs chosen by getMonthSku and getYearSku. The received details
 * are kept in monthlyDetail and yearlyDetail so the plan description can be rebuilt each time
 * selectionTypeMonthly changes. A purchase, or a billing error meaning the item is already owned,
 * leads to afterPurchase, which restarts HomeSpeedometer in a cleared task. Close and back both go
 * through checkForSubscriptionOffer, which either opens SubscriptionOffer or returns RESULT_OK to
 * the caller.
 */
package gps.speedometer.digihud.odometer.ui.Subscription

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.printNewLine
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.billingclient.utils.enums.BillingErrors
import com.fast.billingclient.utils.enums.BillingState
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.google.gson.Gson
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ActivitySubscriptionBinding
import gps.speedometer.digihud.odometer.databinding.IncludeSubscriptionOldBinding
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.ChangePosition
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.hideNavigationSystem
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.setMarginFromTop
import gps.speedometer.digihud.odometer.utils.setTextViewHTML
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Uses BillingProcessorModel as its screen view model, so billingModel serves both the base class
 * and the billing calls made here.
 */
class Subscription : BaseActivity<ActivitySubscriptionBinding, BillingProcessorModel>() {
    /**
     * Set only in the stub's inflate listener and cleared in onDestroy; bindView gets the binding
     * as a parameter instead of reading this field.
     */
    private var bindingSubscription: IncludeSubscriptionOldBinding? = null

    /**
     * Stays null until bindView registers it, so a launch through it before that point does
     * nothing.
     */
    private var registerSubscriptionResult: ActivityResultLauncher<Intent>? = null

    /**
     * Filled by setMonthlyRecord; while it is null, the monthly description text is set to an
     * empty string.
     */
    private var monthlyDetail: InAppCompleteRequiredDetail? = null
    /**
     * Filled by setYearlyDetail and read by applySubscriptionDetailYearly in the same way as the
     * monthly field.
     */
    private var yearlyDetail: InAppCompleteRequiredDetail? = null

    /**
     * Starts false, so the yearly plan is the one selected when the screen first draws.
     */
    private var selectionTypeMonthly = false

    override fun onScreenViewCreated(bindingScreen: ActivitySubscriptionBinding) {
        // The listener is attached before inflate() is called, so bindView runs during that call
        // with the freshly inflated view.
        bindingScreen.subscriptionView.setOnInflateListener { _, inflated ->
            bindingSubscription = IncludeSubscriptionOldBinding.bind(inflated)
            bindingSubscription?.let {
                bindView(it)
            }
        }
        bindingScreen.subscriptionView.inflate()

    }

    private fun bindView(bindingScreen1: IncludeSubscriptionOldBinding) {
        this.apply {
            val bindingScreen = bindingScreen1
            // Sends a different analytics event for first-time users and for returning users.
            if (preference.isFirstUser) {
                "fo_premium_screen_shown".log1("fo_premium_screen_shown", true)
            } else {
                "up_premium_screen_shown".log1("up_premium_screen_shown", true)
            }
            // Called here and again in onResume, because the system bars can come back after the
            // activity is paused.
            hideNavigationSystem()

            // Posted so the margin is applied after the root view has been laid out.
            bindingScreen.root.post(Runnable {
                bindingScreen.imgClose.setMarginFromTop()
            })
            // The result callback only logs the premium state; it does not update the screen.
            registerSubscriptionResult =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    ("HomeSpeedometer registerSubscriptionResult Subscription:" + billingModel.isUserPremium).printNewLine()

                }
            val color = preference.getCurrentColor
            // Tints the loaders, the continue button, the feature icons and the link colour with
            // the stored theme colour before any prices arrive.
            implementColor(bindingScreen, color)
            App.isSubscriptionScreenLoaded = true
            // Every listener and collector below is set up only when bindingCurrent is non-null.
            bindingCurrent?.let {
                // Draws the initial highlight; with selectionTypeMonthly false, this is the yearly
                // card.
                setSelectionSubscription(bindingScreen)


                // flowWithLifecycle at CREATED keeps collecting while the screen is stopped, so a
                // purchase that finishes while the billing sheet covers the screen is still
                // handled.
                lifecycleScope.launch {
                    billingModel.isNewPurchaseAcknowledged()
                        .flowWithLifecycle(this@Subscription.lifecycle, Lifecycle.State.CREATED)
                        .collectLatest {
                            // The event content can only be taken once, so read it a single time
                            it?.getContentIfNotHandled()?.let { content ->
                                when (content.state) {
                                    // Billing errors are split: some of them mean the user already
                                    // has the subscription.
                                    BillingState.BillingError -> {
                                        when (content.errorType) {
                                            // Already purchased, restored and already owned are
                                            // all handled the same way as a new purchase.
                                            BillingErrors.ALREADY_PURCHASED, BillingErrors.Purchase_Restored, BillingErrors.Already_OWNED_A_ITEM -> {
                                                afterPurchase()
                                            }

                                            else -> {
                                                // Any other error shows its message; an error type
                                                // with no message shows an empty toast.
                                                this@Subscription.toast(
                                                    content.errorType?.error ?: ""
                                                )
                                            }
                                        }
                                    }

                                    // A fresh purchase leaves the screen through the same path as
                                    // an owned one.
                                    BillingState.ProductPurchased -> {
                                        "Purchased".printNewLine()
                                        afterPurchase()
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                }
                lifecycleScope.launch {
                    // Reading getMonthSku here fixes the lazy SKU choice for the rest of this
                    // activity.
                    billingModel.requestSkuDetailFlow(getMonthSku).collectLatest {
                        // Emissions that arrive after finish() has been called are dropped, so a
                        // closing screen is not drawn to.
                        if (isFinishing) {
                            return@collectLatest
                        }
                        it?.let {
                            // The UI update runs on the main dispatcher as a child of this
                            // collector's coroutine.
                            launch(Dispatchers.Main) {
                                setMonthlyRecord(bindingScreen, it)
                            }
                        }
                    }
                }
                lifecycleScope.launch {
                    // Same pattern as the monthly collector, fed by the yearly SKU.
                    billingModel.requestSkuDetailFlow(getYearSku).collectLatest {
                        if (isFinishing) {
                            return@collectLatest
                        }
                        it?.let {
                            launch(Dispatchers.Main) {
                                setYearlyDetail(bindingScreen, it)
                            }
                        }
                    }
                }
                // Selecting a card only redraws the highlight and the description; the purchase
                // starts from the continue buttons.
                bindingScreen.montlySubscription.setOnClickListener {
                    selectionTypeMonthly = true
                    setSelectionSubscription(bindingScreen)
                }
                bindingScreen.yearlySubscription.setOnClickListener {
                    selectionTypeMonthly = false
                    setSelectionSubscription(bindingScreen)
                }
                // Closing does not simply finish; it may redirect to the offer screen first.
                bindingScreen.imgClose.setOnClickListener {
                    checkForSubscriptionOffer()
                }

                bindingScreen.btnContinue.setOnClickListener {
                    clickBtnContinue()
                }
                // Both continue buttons start the same purchase for the plan that is currently
                // selected.
                bindingScreen.btnContinue1.setOnClickListener {
                    clickBtnContinue()
                }
                // The blink animation is started after layout, once the button has its size.
                bindingScreen.btnContinue.post {
                    AnimationUtils.loadAnimation(
                        this@Subscription, R.anim.blink
                    )?.let {
                        bindingScreen.btnContinue.startAnimation(it)
                    }
                }

            }
        }
    }

    // Variant C SKUs are used only when opened from start/stop under experiment types 3 and 4
    val getYearSku by lazy {
        // The lazy value is computed once, on first access, from the remote strategy, the
        // experiment type and the intent extra. For example, strategy 2 with experiment 4 but no
        // start/stop extra gives the old yearly SKU.
        when (billingModel.remoteSubscription.strategy) {
            2 -> {
                when (billingModel.remoteSubscription.experimentType) {
                    3, 4 -> {
                        if (intent?.getBooleanExtra(
                                Constants.isFromStartStop, false
                            ) == true
                        ) {
                            "yearly_varient_c"
                        } else {
                            billingModel.getOldImplementationYearSku
                        }

                    }

                    else -> {
                        billingModel.getOldImplementationYearSku
                    }
                }

            }

            else -> {
                billingModel.getOldImplementationYearSku
            }
        }
    }
    /**
     * Chosen by the same rules as getYearSku, so both plans always come from the same variant.
     */
    val getMonthSku by lazy {
        when (billingModel.remoteSubscription.strategy) {
            2 -> {
                when (billingModel.remoteSubscription.experimentType) {
                    3, 4 -> {
                        if (intent?.getBooleanExtra(
                                Constants.isFromStartStop, false
                            ) == true
                        ) {
                            "monthly_varient_c"
                        } else {
                            billingModel.getOldImplementationMonthSku
                        }

                    }

                    else -> {
                        billingModel.getOldImplementationMonthSku
                    }
                }

            }

            else -> {
                billingModel.getOldImplementationMonthSku
            }
        }
    }


    /**
     * Sends the user to the home screen after a purchase, carrying over the isFromStartStop flag.
     */
    fun afterPurchase() {
        val resultIntent = Intent(this, HomeSpeedometer::class.java)
        resultIntent.putExtra(
            Constants.isFromStartStop, intent?.getBooleanExtra(
                Constants.isFromStartStop, false
            ) ?: false
        )
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back from home
        // does not return to this screen.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The result is set before finish, so a caller that is still waiting gets RESULT_OK.
        setResult(RESULT_OK, resultIntent)
        startActivity(resultIntent)
        finish()
    }

    /**
     * Starts the billing flow for the selected plan when a network connection is available;
     * offline, it only shows a toast.
     */
    private fun clickBtnContinue() {

        if (isInternetAvailable()) {
            // Runs on the IO dispatcher because launchPurchaseSubscription is called from this
            // coroutine and may block.
            lifecycleScope.launch(Dispatchers.IO) {
                "${screenHeading} clickBtnContinue called Monthly Subscription:$selectionTypeMonthly".printNewLine()
                // The SKU follows selectionTypeMonthly at the moment of the click, so whichever
                // card is highlighted is the plan that gets bought.
                val launchPurchaseSubscription = billingModel.launchPurchaseSubscription(
                    if (selectionTypeMonthly) getMonthSku
                    else getYearSku
                )
                // A null result means no purchase parameters exist for that SKU, and the user is
                // told no subscription is available.
                if (launchPurchaseSubscription != null) {
                    billingModel.getBillingClient?.launchBillingFlow(
                        this@Subscription, launchPurchaseSubscription
                    )
                } else {
                    // The toast needs the main thread, so the call switches out of IO.
                    withContext(Dispatchers.Main) {
                        this@Subscription.toast("No Subscription Available")
                    }
                }
            }

        } else {
            toast(getString(R.string.internet_not_available))
        }
    }

    /**
     * Gives the chosen card the selected background with a 4-pixel amber stroke, resets the other
     * card and refreshes the description text.
     */
    private fun setSelectionSubscription(binding: IncludeSubscriptionOldBinding) {
        if (selectionTypeMonthly) {
            binding.montlySubscription.background =
                ContextCompat.getDrawable(
                    this@Subscription,
                    R.drawable.round_selected_bg_subscription
                )
            binding.yearlySubscription.background =
                ContextCompat.getDrawable(this@Subscription, R.drawable.round_bg_subscription)
            (binding.montlySubscription.background as GradientDrawable?)?.setStroke(
                4, Color.parseColor("#ffbf40")
            )
            // The yearly badge yearlyPopular1 is hidden while monthly is selected and shown again
            // for yearly.
            binding.yearlyPopular1.visibility = View.INVISIBLE
            applySubscriptionDetailMonthly(binding)
        } else {
            binding.yearlySubscription.background =
                ContextCompat.getDrawable(
                    this@Subscription,
                    R.drawable.round_selected_bg_subscription
                )
            binding.montlySubscription.background =
                ContextCompat.getDrawable(this@Subscription, R.drawable.round_bg_subscription)
            (binding.yearlySubscription.background as GradientDrawable?)?.setStroke(
                4, Color.parseColor("#ffbf40")
            )
            binding.yearlyPopular1.visibility = View.VISIBLE
            applySubscriptionDetailYearly(binding)
        }
    }

    /**
     * Builds the policy line and the plan description for the yearly plan from yearlyDetail.
     */
    private fun applySubscriptionDetailYearly(binding: IncludeSubscriptionOldBinding) {
        val priveryPolicyText = String.format(
            getString(com.fast.billingclient.R.string.subscription_detail11),
            getString(com.fast.billingclient.R.string.subscription_play),
            getString(com.fast.billingclient.R.string.subscription_play1)
        )
        // The policy text is rendered as HTML so it can contain links, which implementColor
        // colours with the theme colour.
        setTextViewHTML(binding.tvPrivacyPolicy11, priveryPolicyText)
        // With a free trial, the text combines the trial duration, the trial label and the yearly
        // price; without a trial, it shows the auto-renew notice; before the details arrive, it is
        // empty.
        binding.tvPrivacyPolicy1.text =
            yearlyDetail?.let { InAppCompleteRequiredDetail ->
                if (InAppCompleteRequiredDetail.isFreeTrailAvailable) {
                    String.format(
                        getString(com.fast.billingclient.R.string.subscription_detail1),
                        getString(com.fast.billingclient.R.string.enjoy_) + " " + InAppCompleteRequiredDetail.readableDuration,
                        getString(com.fast.billingclient.R.string.days),
                        getString(com.fast.billingclient.R.string.free_trail_year),
                        InAppCompleteRequiredDetail.currency + " " + InAppCompleteRequiredDetail.amount + "/" + getString(
                            R.string.year
                        ) + ". " + getString(com.fast.billingclient.R.string.yearly_selection)
                    )
                } else {
                    getString(com.fast.billingclient.R.string.subscription_auto_renew)
                }
            } ?: ""
    }

    /**
     * Same construction as the yearly version, but it uses monthlyDetail, the monthly trial label
     * and the month unit.
     */
    private fun applySubscriptionDetailMonthly(binding: IncludeSubscriptionOldBinding) {


        val priveryPolicyText = String.format(
            getString(com.fast.billingclient.R.string.subscription_detail11),
            getString(com.fast.billingclient.R.string.subscription_play),
            getString(com.fast.billingclient.R.string.subscription_play1)
        )
        setTextViewHTML(binding.tvPrivacyPolicy11, priveryPolicyText)
        binding.tvPrivacyPolicy1.text =
            monthlyDetail?.let { InAppCompleteRequiredDetail ->
                if (InAppCompleteRequiredDetail.isFreeTrailAvailable) {
                    String.format(
                        getString(com.fast.billingclient.R.string.subscription_detail1),
                        getString(com.fast.billingclient.R.string.enjoy_) + " " + InAppCompleteRequiredDetail.readableDuration,
                        getString(com.fast.billingclient.R.string.days),
                        getString(com.fast.billingclient.R.string.free_trail),
                        InAppCompleteRequiredDetail.currency + " " + InAppCompleteRequiredDetail.amount + "/" + getString(
                            R.string.month
                        ) + ". " + getString(com.fast.billingclient.R.string.monthly_selection)
                    )
                } else {
                    getString(com.fast.billingclient.R.string.subscription_auto_renew)
                }
            } ?: ""
    }

    /**
     * Applies the theme colour to the screen's loaders, continue button, feature icons and policy
     * links.
     */
    private fun implementColor(binding: IncludeSubscriptionOldBinding, color: Int) {
        // mutate() gives this loader its own drawable state, so the colour filter does not change
        // other views that share the same drawable.
        binding.monthlyLoader.indeterminateDrawable
            .mutate().apply {
                // MULTIPLY tints the loader by multiplying its pixels with the theme colour.
                colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
            .apply {
                binding.monthlyLoader.indeterminateDrawable = this

            }
        binding.yearlyLoader.indeterminateDrawable
            .mutate().apply {
                colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            }
            .apply {
                binding.yearlyLoader.indeterminateDrawable = this

            }

        (binding.btnContinue.background as GradientDrawable?)?.setColor(
            (color)
        )
        billingModel.updateColor(binding.imgNoAds.drawable, color)
        billingModel.updateColor(binding.imgHubView.drawable, color)
        billingModel.updateColor(binding.imgLocation.drawable, color)
        billingModel.updateColor(binding.imgAttractive.drawable, color)
        binding.tvPrivacyPolicy11.setLinkTextColor(color)
    }

    /**
     * Stores the monthly details, picks the price to show and writes the price label.
     */
    internal fun setMonthlyRecord(
        adapterBinding: IncludeSubscriptionOldBinding,
        inAppCompleteRequiredDetail: InAppCompleteRequiredDetail
    ) {
        monthlyDetail = inAppCompleteRequiredDetail

        // Price rule: trial only → actualAmount, and the yearlyPopular badge is hidden; offer
        // only, or offer with trial → offerAmount; neither → actualAmount. For example, a trial
        // together with an offer shows offerAmount.
        if (inAppCompleteRequiredDetail.isOfferAvailable || inAppCompleteRequiredDetail.isFreeTrailAvailable) {
            if (inAppCompleteRequiredDetail.isFreeTrailAvailable && !inAppCompleteRequiredDetail.isOfferAvailable) {
                adapterBinding.yearlyPopular.visibility =
                    View.INVISIBLE
                // The chosen price is written back into the detail object's amount field, which
                // applySubscriptionDetailMonthly reads later.
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.actualAmount
            } else if (!inAppCompleteRequiredDetail.isFreeTrailAvailable && inAppCompleteRequiredDetail.isOfferAvailable) {
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.offerAmount
            } else {
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.offerAmount
            }
        } else {
            inAppCompleteRequiredDetail.amount =
                inAppCompleteRequiredDetail.actualAmount
        }
        val stringBuilder = StringBuilder()
        // With a trial, the label starts with the readable duration and the trial text before the
        // price.
        if (inAppCompleteRequiredDetail.isFreeTrailAvailable) {
            stringBuilder.append(
                (inAppCompleteRequiredDetail.readableDuration.toString() + " " + getString(com.fast.billingclient.R.string.trail_text2) + " ")
            )
        }
        ("${screenHeading} setMonthlyRecord isOfferAvailable:" + inAppCompleteRequiredDetail.isOfferAvailable).printNewLine()
        // Example: currency "USD", amount "4.99" and no trial give "USD 4.99/" followed by the
        // month string.
        stringBuilder.append("${inAppCompleteRequiredDetail.currency} ${inAppCompleteRequiredDetail.amount}/${getString(R.string.month)}")
        adapterBinding.subscriptionPrice1.text = stringBuilder.toString()

        // The description is refreshed only when monthly is selected, so the yearly text on screen
        // is not replaced.
        if (selectionTypeMonthly) {
            applySubscriptionDetailMonthly(binding = adapterBinding)
        }
        // The loader is hidden once a price has been shown.
        adapterBinding.monthlyLoader.visibility = View.GONE
    }

    /**
     * Does the same as setMonthlyRecord for the yearly plan: the same price rule, the year unit
     * and the subscriptionPrice label.
     */
    internal fun setYearlyDetail(
        binding: IncludeSubscriptionOldBinding, inAppCompleteRequiredDetail: InAppCompleteRequiredDetail
    ) {
        yearlyDetail = inAppCompleteRequiredDetail
        if (inAppCompleteRequiredDetail.isOfferAvailable || inAppCompleteRequiredDetail.isFreeTrailAvailable) {
            if (inAppCompleteRequiredDetail.isFreeTrailAvailable && !inAppCompleteRequiredDetail.isOfferAvailable) {
                // As in the monthly path, a trial without an offer hides the yearlyPopular badge
                // and keeps the regular price.
                binding.yearlyPopular.visibility =
                    View.INVISIBLE
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.actualAmount
            } else if (!inAppCompleteRequiredDetail.isFreeTrailAvailable && inAppCompleteRequiredDetail.isOfferAvailable) {
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.offerAmount
            } else {
                inAppCompleteRequiredDetail.amount =
                    inAppCompleteRequiredDetail.offerAmount
            }
        } else {
            inAppCompleteRequiredDetail.amount =
                inAppCompleteRequiredDetail.actualAmount
        }
        val stringBuilder = StringBuilder()
        if (inAppCompleteRequiredDetail.isFreeTrailAvailable) {
            stringBuilder.append(
                (inAppCompleteRequiredDetail.readableDuration.toString() + " " + getString(com.fast.billingclient.R.string.trail_text2) + " ")
            )
        }
        stringBuilder.append(
            inAppCompleteRequiredDetail.currency + " " + inAppCompleteRequiredDetail.amount + "/" + getString(
                R.string.year
            )
        )

        binding.subscriptionPrice.text = stringBuilder.toString()

        binding.yearlyLoader.visibility = View.GONE
        // The yearly description is refreshed only when yearly is the current selection.
        if (!selectionTypeMonthly) {
            applySubscriptionDetailYearly(binding)

        }
    }

    override val updateMode: Int get() {
        return 0
    }

    override val isHideStatusBar: Boolean get() {
        return true

    }

    /**
     * Used as a prefix in this screen's log lines.
     */
    override val screenHeading: String get() = "SubscriptionScreen"

    /**
     * The base class inflates the outer layout through this reference; the subscription content is
     * added later by the stub.
     */
    override val bindingInflater: (LayoutInflater) -> ActivitySubscriptionBinding get() =
        ActivitySubscriptionBinding::inflate

    /**
     * Points the base class to the same billing model that this screen uses.
     */
    override val screenViewModel: BillingProcessorModel get() = billingModel
    override fun onDestroy() {
        // The binding is released before super.onDestroy, so later callbacks see null.
        bindingSubscription = null
        finish()
        super.onDestroy()
    }

    /**
     * Back follows the same path as the close button instead of finishing right away.
     */
    override fun onBackPressed() {
        checkForSubscriptionOffer()
    }

    override fun onResume() {
        hideNavigationSystem()
        super.onResume()
    }

    /**
     * Decides where closing the screen leads. With remote strategy 2, show enabled, experiment
     * type 0 and a user who is not premium, it opens SubscriptionOffer; any other combination,
     * such as experiment type 3, returns RESULT_OK with the isFromStartStop flag.
     */
    private fun checkForSubscriptionOffer() {
        "Billing HomeSpeedometer checkForSubscriptionOffer calledRemoteSubscription:${
            Gson().toJson(
                billingModel.remoteSubscription
            )
        } --- FirstUser:${preference.isFirstUser} ---After24HourCheck:${preference.getSubscriptionOfferRequiredToShow}--- IsPremiumUser:${adHelperModel.isPremiumAccount()}".printNewLine()
        if (billingModel.remoteSubscription.strategy == 2 && billingModel.remoteSubscription.show && billingModel.remoteSubscription.experimentType == 0 && !adHelperModel.isPremiumAccount()) {
            "Billing HomeSpeedometer checkForSubscriptionOffer showing SubscriptionOptionDialog".printNewLine()
            // Without a network connection, the offer screen is not opened and this screen stays
            // open after the toast.
            if (isInternetAvailable()) {
                registerSubscriptionResult?.launch(
                    Intent(this, SubscriptionOffer::class.java)
                )
                // This screen finishes right after starting the offer screen, so the offer screen
                // takes its place.
                finish()
            } else {
                toast(resources.getString(R.string.error_subscription_connection)).ChangePosition()
            }
            return
        } else {
            // The result intent has no target; it only carries the isFromStartStop flag back to
            // the caller.
            val resultIntent = Intent()
            resultIntent.putExtra(
                Constants.isFromStartStop, intent?.getBooleanExtra(
                    Constants.isFromStartStop, false
                ) ?: false
            )
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}
