// Stand-in for the Adapty SDK (not served here): the outcome of a purchase. The stand-in never
// makes a purchase, so Success is never produced.
package com.adapty.models

import com.android.billingclient.api.Purchase

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile, val purchase: Purchase?) : AdaptyPurchaseResult()

    object UserCanceled : AdaptyPurchaseResult()

    object Pending : AdaptyPurchaseResult()
}
