/*
 * Gathers independent helpers: a view takes its system bar insets once, and a context is checked
 * for a cellular or Wi-Fi connection. A paywall placement is fetched through Adapty in three
 * chained asynchronous steps, and a context opens an email composer. The paywall fetch is the only
 * helper that shares state, writing its results into MyConstants.
 */
package gps.speedometer.digihud.odometer.utils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.adapty.Adapty
import com.adapty.ui.AdaptyUI
import com.adapty.utils.AdaptyResult

// One-shot listener: removes itself after delivering the system bar insets once
fun View.onReceiveSystemBarsInsets(action: (insets: Insets) -> Unit) {
    // The listener is cleared before action runs, so later inset dispatches never reach action
    // again.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        action(systemBarsInsets)
        // Returning the insets unconsumed lets the view's children still receive them.
        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun isOnline(c: Context): Boolean {
    val cm: ConnectivityManager =
        c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From Android 10, only cellular and Wi-Fi transports count, so a network reached solely over
    // Ethernet or Bluetooth gives false. Validated internet access is not checked.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val networkCapabilities = cm.activeNetwork
        return if (networkCapabilities != null) {
            val activeNetwork = cm.getNetworkCapabilities(networkCapabilities)
            activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || activeNetwork.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ))
        } else false
    } else {
        // Before Android 10, a network that is still connecting already counts as online.
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }
}

/**
 * Each step starts only after the previous one succeeds, because products and the view
 * configuration are both looked up from the fetched paywall. Results are cached only for the
 * default placement; others are fetched and dropped. Errors are ignored, so a failure part-way
 * leaves earlier fields updated and later ones unchanged.
 */
fun loadPaywall(paywallType: String){
    Adapty.getPaywall(placementId = paywallType) { paywallResult ->
        when (paywallResult) {
            is AdaptyResult.Success -> {
                val paywall = paywallResult.value
                if (paywallType == MyConstants.PLACEMENT_DEFAULT) {
                    MyConstants.adapty_paywall_Default = paywall
                }
                Adapty.getPaywallProducts(paywall) { productResult ->
                    when (productResult) {
                        is AdaptyResult.Success -> {
                            val products = productResult.value
                            if (paywallType == MyConstants.PLACEMENT_DEFAULT) {
                                MyConstants.adapty_product_Defualt = products
                            }

                            AdaptyUI.getViewConfiguration(paywall) { result ->
                                when (result) {
                                    is AdaptyResult.Success -> {
                                        val viewConfiguration = result.value
                                        if (paywallType == MyConstants.PLACEMENT_DEFAULT) {
                                            MyConstants.adapty_config_defualt = viewConfiguration

                                        }
                                    }

                                    is AdaptyResult.Error -> {

                                    }
                                }
                            }
                        }
                        is AdaptyResult.Error -> {

                        }
                    }
                }
            }
            is AdaptyResult.Error -> {

            }
        }
    }
}

fun Context.sendEmail(to: String, subject: String, body: String) {
    // SENDTO with a bare mailto: URI limits matching apps to email clients; EXTRA_EMAIL takes an
    // array of addresses.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, body)
    }

    try {
        startActivity(Intent.createChooser(intent, "Send Email"))
    } catch (e: Exception) {
        Toast.makeText(this, "No email app found", Toast.LENGTH_SHORT).show()
    }
}
