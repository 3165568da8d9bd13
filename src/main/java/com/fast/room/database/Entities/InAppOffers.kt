/*
 * Holds one billing offer's price, currency, token, billing period, recurrence and cycle details
 * as mutable fields, each defaulting to empty, zero or 0.0.
 */
package com.fast.room.database.Entities

class InAppOffers {
    var offersId: String = ""
    var formattedPrice: String = ""
    var priceCurrencyCode: String = ""
    var offerToken: String = ""
    var sku: String = ""
    var billingPeriod: String = ""
    var priceAmountMicros: Long = 0
    var recurrenceMode: Int = 0
    var convertedBillingAmount: Double = 0.0
    var billingCycleCount: Int = 0
    var readableDurationDay: Int = 0
}
