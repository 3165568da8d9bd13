/*
 * Mutable holder for one SKU's offer, trial and price details, both numeric and formatted,
 * defaulting to zeros, empty strings and PKR.
 */
package com.fast.billingclient.model

data class InAppCompleteRequiredDetail(
    var sku:String="",
    var isOfferAvailable:Boolean=false,
    var isFreeTrailAvailable:Boolean=false,
    var offerAmount:Double=0.0,
    var actualAmount:Double=0.0,
    var amount:Double=0.0,
    var readableDuration:Int=0,
    var offerFormatedAmount:String="",
    var formatedActualAmount:String="",
    var formatedAmount:String="",
    var currency:String="PKR"
)
