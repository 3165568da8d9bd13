// Stand-in for the Adapty SDK (not served here): no paywall service and no store, so the profile
// has no active access level (the user stays unpaid), a paywall comes back for any placement with
// one stand-in product, and nothing can be bought. Callbacks run on the main thread, as in the SDK.
package com.adapty

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyConfig
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult

object Adapty {
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var isActivated: Boolean = false

    @JvmStatic
    fun activate(context: Context, config: AdaptyConfig) {
        isActivated = true
        Log.d("Adapty", "activated (stand-in, no paywall service)")
    }

    @JvmStatic
    fun getProfile(callback: (AdaptyResult<AdaptyProfile>) -> Unit) {
        answer(callback) { AdaptyProfile(profileId = "local", accessLevels = emptyMap(), subscriptions = emptyMap()) }
    }

    @JvmStatic
    @JvmOverloads
    fun getPaywall(
        placementId: String,
        locale: String? = null,
        callback: (AdaptyResult<AdaptyPaywall>) -> Unit
    ) {
        answer(callback) { AdaptyPaywall(placementId = placementId, name = placementId, locale = locale ?: "en") }
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) {
        answer(callback) { listOf(AdaptyPaywallProduct(vendorProductId = "premium", localizedTitle = "Premium", paywallName = paywall.name)) }
    }

    private fun <T> answer(callback: (AdaptyResult<T>) -> Unit, value: () -> T) {
        mainHandler.post {
            callback(
                if (isActivated) AdaptyResult.Success(value())
                else AdaptyResult.Error(AdaptyError("Adapty was not activated"))
            )
        }
    }
}
