/*
 * Holds a subscription offer beside its original plan, with saved, original and offer amounts as
 * numbers and formatted strings; currency defaults to PKR.
 */
package com.fast.billingclient.model

data class SubscriptionOfferModel(
    var subscriptionOffer: InAppCompleteRequiredDetail?=null,
    var subscriptionOriginal : InAppCompleteRequiredDetail?=null,
    var savedPrice: Double = 0.0,
    var savedFormattedPrice: String="",
    var originalPrice: Double= 0.0,
    var originalFormattedPrice: String="",
    var offerAmount: Double=0.0,
    var offerFormattedAmount: String="",
    var currency : String = "PKR",


    ) {
    /**
     * Delegates to Any.equals, so two instances match only when they are the same object, not when
     * their fields agree.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
}
