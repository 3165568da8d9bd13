/*
 * Passed to restorePurchase; reports whether the restore found any purchases.
 */
package com.fast.billingclient

interface BillingCallback {

    fun onRestoreComplete(isPurchases: Boolean)
}
