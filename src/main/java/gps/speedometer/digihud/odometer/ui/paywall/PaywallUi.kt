/*
 * Shows an Adapty paywall as a fragment inside a transparent, full-screen activity. onCreate stops
 * at once when offline, then reads the placement and the source screen from the intent before
 * loading. loadPaywall either reuses a default paywall cached in MyConstants or fetches paywall,
 * products and view configuration in three chained callbacks. Both paths end in presentPaywall,
 * which adds PaywallUiFragment. Back presses are intercepted and only close the paywall once the
 * fragment's close flag is set.
 */
package gps.speedometer.digihud.odometer.ui.paywall

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.isOnline

class PaywallUi : AppCompatActivity() {
    /**
     * Lazy, so the dialog is built only when an online load starts.
     */
    private val progressDialog by lazy { ProgressDialog(this) }
    var paywallType: String = "default"
    var from: String = ""

    companion object {
        var tooltipEligible: Boolean = false // To track tooltip eligibility
        var isFromOnBoarding: Boolean = false
        var ONBOARDING: String = "onboarding"
        var DEFAULT: String = "default"
        /**
         * Key for a boolean extra. isFromOnBoarding is overwritten only when the extra is present;
         * otherwise it keeps the value left by an earlier launch in the same process.
         */
        var WHERE: String = "isfromonboarding"
    }

    // logic for blocking the backPresses
    private val backCallback = object : OnBackPressedCallback(true) {
        // Enabled from construction and registered in onCreate with this activity as its lifecycle
        // owner. When the close flag is set, the paywall finishes, first opening the home screen
        // if it was reached from onboarding. Otherwise back sends the whole task to the background
        // and the paywall stays.
        override fun handleOnBackPressed() {
            Log.e(
                "backClick",
                "handleOnBackPressed: ${PaywallUiFragment.isCrossClicked}"
            )
            if (PaywallUiFragment.isCrossClicked) {

                if (from.equals(MyConstants.FROM_ONBOARDING)) {
                    startActivity(
                        Intent(
                            this@PaywallUi,
                            HomeSpeedometer::class.java
                        )
                    )
                }

                finish()
            } else {
                // Send the app to the background instead of closing the paywall
                moveTaskToBack(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_main_paywal)
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Checked before the intent is read, so an offline launch shows the message and closes
        // without any Adapty request.
        if (!isOnline(this)) {
            // No internet connection
            Toast.makeText(
                applicationContext,
                getString(R.string.internet_not_connected),
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }


        val bundleReceived = intent
        // toString on a missing extra yields the text "null" rather than null, so both fields are
        // never null. A missing type is then loaded online unless it equals the default placement.
        paywallType = (bundleReceived.getStringExtra(MyConstants.PAYWALL_TYPE)).toString()
        from = (bundleReceived.getStringExtra(MyConstants.FROM)).toString()
        if (intent.hasExtra(WHERE)) {
            isFromOnBoarding = intent.getBooleanExtra(WHERE, false) // default is false
        }
        loadPaywall()

        val window = window
        // The transparent background, the full-size layout and the no-limits flag let the paywall
        // draw behind the status and navigation bars.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )


            // Adjust flags for transparent status and navigation bars
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )


        }

    }


    /**
     * Only the default placement uses the cache, and only the cached config is checked for null.
     * The cached paywall and product list are unwrapped with !!, so they must be set whenever the
     * config is.
     */
    private fun loadPaywall() {
        if (paywallType == MyConstants.PLACEMENT_DEFAULT) {
            if (MyConstants.adapty_config_defualt != null) {
                presentPaywall(
                    MyConstants.adapty_paywall_Default!!,
                    MyConstants.adapty_product_Defualt!!,
                    MyConstants.adapty_config_defualt!!
                )
            } else {
                loadPaywallOnline()
            }
        } else {
            loadPaywallOnline()
        }


    }

    /**
     * Each request starts only from the previous one's success: the paywall for the placement id,
     * then its products, then its view configuration. The non-cancelable dialog covers the whole
     * chain. Every error branch cancels it, logs with a distinct prefix, finishes the activity and
     * shows a toast.
     */
    private fun loadPaywallOnline() {

        progressDialog.setCancelable(false)
        progressDialog.show()
        Adapty.getPaywall(
            placementId = paywallType
        ) { paywallResult: AdaptyResult<AdaptyPaywall> ->
            when (paywallResult) {
                is AdaptyResult.Success -> {
                    val paywall = paywallResult.value

                    // this paywall we will need to present later

                    Adapty.getPaywallProducts(
                        paywall
                    ) { productsResult ->

                        when (productsResult) {
                            is AdaptyResult.Success -> {
                                val products = productsResult.value


                                AdaptyUI.getViewConfiguration(forPaywall = paywall) { viewConfigResult ->
                                    progressDialog.cancel()
                                    // The dialog is already cancelled above when this result
                                    // arrives, before either branch runs.
                                    when (viewConfigResult) {
                                        is AdaptyResult.Success -> {

                                            val viewConfiguration = viewConfigResult.value

                                            presentPaywall(paywall, products, viewConfiguration)


                                        }

                                        is AdaptyResult.Error -> {
                                            progressDialog.cancel()
                                            Log.e(
                                                "adapty",
                                                ">" + viewConfigResult.error.message.toString()
                                            )

                                            finish()
                                            Toast.makeText(
                                                this,
                                                "something went wrong",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }


                                    }
                                }
                            }

                            is AdaptyResult.Error -> {
                                progressDialog.cancel()
                                Log.e("adapty", ">1" + productsResult.error.toString())

                                finish()
                                Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
                is AdaptyResult.Error -> {
                    progressDialog.cancel()
                    Log.e("adapty", ">2" + paywallResult.error.message.toString())

                    finish()
                    Toast.makeText(
                        this,
                        "something went wrong" + paywallResult.error.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    /**
     * Adds the fragment over the content view with slide animations and a back-stack entry.
     * commitAllowingStateLoss lets the transaction proceed even when an Adapty callback runs after
     * the activity's state has been saved.
     */
    private fun presentPaywall(
        paywall: AdaptyPaywall,
        products: List<AdaptyPaywallProduct>,
        viewConfiguration: AdaptyUI.LocalizedViewConfiguration
    ) {

        val paywallFragment =
            PaywallUiFragment.newInstance(paywall, products, viewConfiguration, from)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_up,
                R.anim.slide_down,
                R.anim.slide_up,
                R.anim.slide_down
            )
            .addToBackStack(null)
            .add(android.R.id.content, paywallFragment)
            .commitAllowingStateLoss()

    }

}
