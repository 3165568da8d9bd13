/*
 * Copies a Play Billing ProductDetails into flat mutable fields, keeping its Gson serialization,
 * the product id in both sku and productId, and its title, description and type. The secondary
 * constructor runs init after the property defaults are set, so offerTag, haveTrialPeriod,
 * offerToken and canPurchase keep their defaults.
 */
package com.fast.room.database.Entities

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson

class SkuDetail() {
    var sku: String = ""
    var canPurchase: Boolean = true
    var isSubscription: Boolean = false
    var title: String? = null
    var description: String? = null
    var originalJson: String = ""
    var productId: String = ""
    var offerTag: String = ""
    var haveTrialPeriod: Boolean = false
    var offerToken: String = ""
    var type: String = ""

    constructor(skuDetail: ProductDetails, type: String) : this() {
        init(skuDetail)
    }

    fun init(skuDetail: ProductDetails) {
        originalJson = Gson().toJson(skuDetail)
        sku = skuDetail.productId
        productId = skuDetail.productId
        description = skuDetail.description
        title = skuDetail.title
        type = skuDetail.productType
        // Only an exact match with SUBS sets this true; INAPP or any other product type leaves it
        // false.
        isSubscription = skuDetail.productType == BillingClient.ProductType.SUBS
    }
}
