package com.fast.billingclient.utils.enums

/**
 * What a billing event reports: a purchase acknowledged, or an error named by BillingErrors.
 */
enum class BillingState {
    ProductPurchased,
    BillingError
}
