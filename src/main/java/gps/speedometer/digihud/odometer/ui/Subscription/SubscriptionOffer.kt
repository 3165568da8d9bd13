/*
 * Shows a yearly subscription offer: on creation it inflates a view stub, then fills the inflated
 * layout with prices, discount and plan text, wires the buttons and tints views with the saved
 * color. Two coroutines on lifecycleScope drive it: one collects purchase events and leaves for
 * the home screen after a purchase or an "already owned" error, the other collects the yearly
 * offer and redraws only when it differs from the held yearOffer. Either continue button starts a
 * purchase when the device is online, and back or close returns RESULT_OK with the caller's
 * isFromStartStop flag.
 */
package gps.speedometer.digihud.odometer.ui.Subscription

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.printNewLine
import com.fast.billingclient.model.SubscriptionOfferModel
import com.fast.billingclient.utils.enums.BillingErrors
import com.fast.billingclient.utils.enums.BillingState
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.google.gson.Gson
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ActivitySubscriptionBinding
import gps.speedometer.digihud.odometer.databinding.IncludeSubscriptionOfferBinding
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.setTextViewHTML
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt
import com.fast.billingclient.R as BillingR

class SubscriptionOffer : BaseActivity<ActivitySubscriptionBinding, BillingProcessorModel>() {

    override val screenHeading: String
        get() = "SubscriptionOffer"
    override val updateMode: Int
        get() = 0
    override val isHideStatusBar: Boolean
        get() = true
    override val bindingInflater: (LayoutInflater) -> ActivitySubscriptionBinding
        get() = ActivitySubscriptionBinding::inflate
    /**
     * Returns billingModel, so the base class and this screen's billing calls work on the same
     * model object.
     */
    override val screenViewModel
        get() = billingModel

    /**
     * Null until the first non-null offer arrives; each later emission is compared against it, so
     * setOffer runs only when the offer changes.
     */
    internal var yearOffer: SubscriptionOfferModel? = null
    /**
     * Assigned inside the inflate listener; it stays null if the stub never inflates.
     */
    private var bindingSubscriptionOffer: IncludeSubscriptionOfferBinding? = null

    override fun onScreenViewCreated(binding: ActivitySubscriptionBinding) {
        // Registered with this activity as lifecycle owner and enabled from the start, so back
        // always sets a result before finishing instead of using the default back behavior.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val returnIntent = Intent()
                // Copies the isFromStartStop extra from the launching intent, or false when it is
                // absent.
                returnIntent.putExtra(
                    Constants.isFromStartStop,
                    intent.getBooleanExtra(Constants.isFromStartStop, false)
                )
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        })

        binding.subscriptionOfferView.apply {
            // The listener is set before inflate() so that it fires for this inflation; binding,
            // listeners and color are then applied to the newly inflated layout.
            setOnInflateListener { stub, inflated ->
                bindingSubscriptionOffer = IncludeSubscriptionOfferBinding.bind(inflated)
                bindingSubscriptionOffer?.let { bindView(it) }
                bindingSubscriptionOffer?.let { bindListener(bindingSubscriptionOffer!!) }
                bindingSubscriptionOffer?.let { implementColor(it, preference.getCurrentColor) }
            }
            inflate()
        }

    }


    /**
     * Starts two collectors but returns only the Job of the offer collector; the Job of the
     * purchase-event collector is not kept.
     */
    private fun bindView(binding: IncludeSubscriptionOfferBinding): Job {
        lifecycleScope.launch {
            // With Lifecycle.State.CREATED, collection keeps running while the activity is at
            // least created, including while stopped; a null event or null content is skipped.
            billingModel.isNewPurchaseAcknowledged()
                .flowWithLifecycle(this@SubscriptionOffer.lifecycle, Lifecycle.State.CREATED)
                .collectLatest flow@{ event ->
                    event?.getContentIfNotHandled()?.let { modelNew ->

                        when (modelNew.state) {
                            BillingState.ProductPurchased -> {
                                printNewLine("Purchased")
                                afterPurchase()
                            }

                            BillingState.BillingError -> {

                                // These three errors are handled the same way as a new purchase;
                                // any other error shows its message, or an empty toast when
                                // errorType is null.
                                when (modelNew.errorType) {
                                    BillingErrors.ALREADY_PURCHASED,
                                    BillingErrors.Purchase_Restored,
                                    BillingErrors.Already_OWNED_A_ITEM -> {
                                        afterPurchase()
                                    }

                                    else -> {
                                        toast(
                                            modelNew.errorType?.error ?: ""
                                        )
                                    }
                                }
                            }


                            else -> {

                            }
                        }

                    }
                }

        }

        // OR-ing keeps the existing paint flags and adds strike-through, so the original price
        // appears crossed out.
        binding.lblActualPrice.paintFlags =
            binding.lblActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        return lifecycleScope.launch {

            // Three cases: the first non-null offer is stored and shown; a later offer that is not
            // equal replaces it and redraws; an equal offer or a null emission changes nothing.
            // collectLatest cancels an unfinished block when a newer value arrives.
            billingModel
                    .getSubscriptionYearOffer()
                    .collectLatest { offers ->

                        if (yearOffer == null && offers != null) {
                            printNewLine(
                                "Billing SubscriptionOffer bindView Offers: ${
                                    Gson().toJson(offers)
                                }"
                            )
                            yearOffer = offers
                            setOffer(binding)

                        } else if (yearOffer != null && offers != null) {
                            if (yearOffer!! == offers) {
                                printNewLine("Billing SubscriptionOffer bindView Offers: Already Knowledge")
                            } else {
                                printNewLine("Billing SubscriptionOffer bindView Offers: New Knowledge")
                                yearOffer = offers
                                setOffer(binding)

                            }

                        } else {
                            printNewLine("Billing SubscriptionOffer bindView Offers: Already Knowledge")
                        }
                    }


        }
    }

    /**
     * Starts HomeSpeedometer as the root of a fresh task, carrying over isFromStartStop, and sets
     * the same intent as this screen's result before finishing.
     */
    fun afterPurchase() {
        val intent = Intent(this@SubscriptionOffer, HomeSpeedometer::class.java)
        intent.putExtra(
            Constants.isFromStartStop,
            getIntent().getBooleanExtra(Constants.isFromStartStop, false)
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        setResult(RESULT_OK, intent)
        startActivity(intent)
        finish()
    }


    /**
     * used to set offer price on UI
     */
    fun setOffer(binding: IncludeSubscriptionOfferBinding): SubscriptionOfferModel? {

        // Returns null and leaves the views unchanged when no offer is held; otherwise it fills
        // the views and returns the same offer.
        return yearOffer?.apply {

            // Format is currency, a space, then the formatted amount; for example, currency USD
            // with 29.99 shows "USD 29.99".
            binding.lblActualPrice.text =
                this.currency + " " + this.originalFormattedPrice

            binding.lblOfferPrice.text =
                this.currency + " " + this.offerFormattedAmount
            printNewLine(
                "prices: actual: ${this.originalFormattedPrice} offer: ${
                    this.offerFormattedAmount
                }"
            )
            // The discount uses the raw Double prices, not the formatted strings shown above.
            calculateOfferPercentage(binding, this.originalPrice, this.offerAmount)

            // For example, currency USD, saved amount 10.00 and a year string of "year" produce
            // "Save USD 10.00/year".
            val msg = "Save ${this.currency} ${
                this.savedFormattedPrice
            }/${getString(R.string.year)}"

            binding.subscriptionPrice.text = msg

            // The loader is hidden only after an offer is drawn, so it stays visible while no
            // offer has arrived.
            binding.yearlyLoader.visibility = View.GONE


            setSubscriptionDetail(binding)
        }
    }


    private fun calculateOfferPercentage(
        binding: IncludeSubscriptionOfferBinding,
        originalPrice: Double,
        offerAmount: Double
    ) {


        // The spinner is replaced by the label in both branches, so the label shows either a
        // percentage or the invalid text.
        binding.pbOfferPercentage.visibility = View.GONE
        binding.lblOfferPercentage.visibility = View.VISIBLE

        // The positive check prevents division by zero or by a negative original price.
        if (originalPrice > 0.0) {
            // For example, original 50.0 and offer 30.0 give (20 / 50) * 100 = 40, shown as "40%
            // OFF"; 33.333 would round to 33.
            val offerPercentage = (((originalPrice - offerAmount) / originalPrice) * 100).roundToInt()

            binding.lblOfferPercentage.text = "${offerPercentage}% OFF"
        } else {
            binding.lblOfferPercentage.text = "Invalid Price"
        }
    }


    private fun setSubscriptionDetail(binding: IncludeSubscriptionOfferBinding) {
        // Fills the general notice format with two billing-library strings and sets it through
        // setTextViewHTML, whether or not an offer is held.
        val subscriptionDetailM = String.format(
            getString(BillingR.string.subscription_detail11),
            getString(BillingR.string.subscription_play),
            getString(BillingR.string.subscription_play1)
        )
        this.setTextViewHTML(binding.tvPrivacyPolicy11, subscriptionDetailM)
        // With an offer: a free trial fills the detail format with the trial duration, the days
        // label, the trial text, and the price per year followed by the yearly selection text; no
        // trial uses the auto-renew text; a missing subscriptionOffer leaves the text empty. The
        // elvis branch runs only when yearOffer is null and also clears the text.
        yearOffer?.apply {
            var subscriptionDetail = ""
            // Copying the nested property into a local val allows the smart cast to non-null
            // inside the if.
            val subscriptionOffer = subscriptionOffer
            if (subscriptionOffer != null) {
                if (subscriptionOffer.isFreeTrailAvailable) {
                    subscriptionDetail = String.format(
                        getString(BillingR.string.subscription_detail1), getString(
                            BillingR.string.enjoy_
                        ) + " " + subscriptionOffer.readableDuration, getString(BillingR.string.days),
                        getString(BillingR.string.free_trail_year),
                        "" + subscriptionOffer.currency + " " + subscriptionOffer.amount
                                + "/" + getString(R.string.year) + ". " + getString(BillingR.string.yearly_selection)
                    )
                } else {
                    subscriptionDetail = getString(BillingR.string.subscription_auto_renew)
                }
            }


            binding.tvPrivacyPolicy1.text = subscriptionDetail

        } ?: let {
            binding.tvPrivacyPolicy1.text = ""
        }
    }

    private fun bindListener(binding: IncludeSubscriptionOfferBinding) {
        // Both continue buttons start the same purchase path.
        binding.btnContinue1.onceClickInTime { clickBuyPurchase() }
        binding.btnContinue.onceClickInTime { clickBuyPurchase() }
        // Close goes through the back dispatcher, so it runs the same set-result-and-finish
        // callback as the system back.
        binding.imgClose.onceClickInTime {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    /**
     * used to implement color
     */
    private fun implementColor(binding: IncludeSubscriptionOfferBinding, currentColor: Int) {
        // mutate() gives this ProgressBar its own drawable state, so the MULTIPLY tint does not
        // spread to other users of the same drawable.
        val progressDrawable: Drawable =
            binding.yearlyLoader.getIndeterminateDrawable().mutate()
        progressDrawable.colorFilter = PorterDuffColorFilter(
            currentColor,
            PorterDuff.Mode.MULTIPLY
        )
        binding.yearlyLoader.setIndeterminateDrawable(progressDrawable)

        // The cast assumes the button background is a GradientDrawable; any other drawable type
        // throws ClassCastException, while a null background is skipped.
        binding.btnContinue.getBackground()?.let {
            (it as GradientDrawable)
                .setColor(currentColor)
        }
        // Tints the four feature icons with the current color through the view model helper.
        billingModel.updateColor(binding.imgNoAds.drawable, currentColor)
        billingModel.updateColor(binding.imgHubView.drawable, currentColor)
        billingModel.updateColor(binding.imgLocation.drawable, currentColor)
        billingModel.updateColor(binding.imgAttractive.drawable, currentColor)
        binding.tvPrivacyPolicy11.setLinkTextColor(currentColor)
    }

    private fun clickBuyPurchase() {

        // When offline, only a toast is shown and billingModel is not called.
        if (this.isInternetAvailable()) {
            lifecycleScope.launch(Dispatchers.IO) {

                printNewLine("${screenHeading} clickBtnContinue called")
                val productId = "yealy_home_offer_varient_a"

                // Asks the model for purchase parameters for this product id; a non-null result is
                // passed to the billing client together with this activity.
                val prams = billingModel.launchPurchaseSubscription(
                    productId
                )

                if (prams != null) {

                    (billingModel.getBillingClient)?.launchBillingFlow(
                        this@SubscriptionOffer,
                        prams
                    )
                } else {

                    // Switches to the main thread before showing the toast, because this coroutine
                    // runs on Dispatchers.IO.
                    withContext(Dispatchers.Main)
                    {
                        toast("No ${"Subscription"} Available")
                    }
                }

            }
        } else {
            toast(getString(R.string.internet_not_available))
        }
    }
}
