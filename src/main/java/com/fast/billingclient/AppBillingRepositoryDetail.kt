/*
 * Implements AppBillingRepository by joining two sources: SkuDetailsDao supplies stored product
 * rows and their offer rows, and BillingClientWrapper handles the connection, queries, purchase
 * state and remote config. The price pipelines follow one path. A DAO flow of SkuDetail is read,
 * its offer rows are fetched, and extractAndMergeSubscriptionDetail turns them into an
 * InAppCompleteRequiredDetail. A final amount is then chosen: the offer amount when an offer
 * exists, otherwise the actual amount. launchPurchaseSubscription rebuilds ProductDetails from the
 * stored JSON to create BillingFlowParams. The month and year SKU getters choose product ids from
 * the remote strategy and experiment type.
 */
package com.fast.billingclient

import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.fast.adhelper.printNewLine
import com.fast.billingclient.model.BillingModel
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.billingclient.model.SubscriptionOfferModel
import com.fast.room.database.DataAccessObjects.SkuDetailsDao
import com.fast.room.database.Entities.InAppOffers
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.EventHandler.Events
import com.google.gson.Gson
import com.belrivio.firebase.RemoteSubscription
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class AppBillingRepositoryDetail(
    private val billingClientWrapper: BillingClientWrapper,
    val inApp: SkuDetailsDao
) : AppBillingRepository {

    /**
     * Passes the DAO flow through unchanged; no offer rows are merged here, unlike
     * requestSkuDetailFlow.
     */
    override fun offer(sku: String): Flow<SkuDetail?> = inApp.getSubscriptionOffers(sku)

    override fun startConnection() = billingClientWrapper.startBillingConnection()

    override fun stopConnection() = billingClientWrapper.terminateBillingConnection()

    override fun getSubscriptionDetailBySku(sku: String): SkuDetail? {
        return inApp.getById(sku)
    }

    override fun getSubscriptionLiveData(sku: String): LiveData<SkuDetail?> {
        return inApp.getDetailById(sku)
    }

    override suspend fun getSubscriptionYearOffer(): Flow<SubscriptionOfferModel?> {
        // The first flow is keyed by a fixed SKU string. The second uses getCurrentYearSkuForOld,
        // which is read once when this flow is built, so later remote config changes do not re-key
        // it.
        val monthOffer: Flow<SkuDetail?> = inApp.getSubscriptionOffers("yealy_home_offer_varient_a")
        val yearOffer: Flow<SkuDetail?> = inApp.getSubscriptionOffers(getCurrentYearSkuForOld)
        // combine emits only after both sources have emitted at least once, then again on every
        // later emission from either. Each emission re-reads the offer rows and builds a new
        // model.
        return monthOffer.combine(yearOffer) { monthDetail, yearDetail ->
            printNewLine("Billing getSubscriptionYearOffer detail: ${Gson().toJson(monthDetail)}")
            printNewLine("Billing getSubscriptionYearOffer yearDetail: ${Gson().toJson(yearDetail)}")
            // If either row is missing, the combined value is null rather than a partial model.
            if (monthDetail != null && yearDetail != null) {
                //calculate offer amount
                val offer = inApp.getOffersById(monthDetail.sku)
                printNewLine("Billing getSubscriptionYearOffer offer: ${Gson().toJson(offer)}")
                val offerYear = inApp.getOffersById(yearDetail.sku)
                printNewLine("Billing getSubscriptionYearOffer offerYear: ${Gson().toJson(offerYear)}")
                val mergeOffer = extractAndMergeSubscriptionDetail(monthDetail, offer)
                printNewLine("Billing getSubscriptionYearOffer mergeOffer: ${Gson().toJson(mergeOffer)}")
                val mergeOfferYear = extractAndMergeSubscriptionDetail(yearDetail, offerYear)
                printNewLine("Billing getSubscriptionYearOffer mergeOfferYear: ${Gson().toJson(mergeOfferYear)}")
                mergeYearOfferSubscription(mergeOffer, mergeOfferYear)
            } else {
                null
            }
        }
    }

    /**
     * For each side, the chosen amount is offerAmount whenever isOfferAvailable is true, and
     * actualAmount otherwise. The free-trial flag never changes which amount is picked.
     */
    private fun mergeYearOfferSubscription(
        skuMonthDetail: InAppCompleteRequiredDetail,
        skuYearDetail: InAppCompleteRequiredDetail
    ): SubscriptionOfferModel {
        skuYearDetail.amount =
            if (!skuYearDetail.isOfferAvailable && !skuYearDetail.isFreeTrailAvailable) {
                //both free trial and offer is not available
                skuYearDetail.actualAmount
            } else if (!skuYearDetail.isOfferAvailable && skuYearDetail.isFreeTrailAvailable) {
                //only free trial is available
                skuYearDetail.actualAmount
            } else if (skuYearDetail.isOfferAvailable && !skuYearDetail.isFreeTrailAvailable) {
                //only offer is available
                skuYearDetail.offerAmount
            } else if (skuYearDetail.isOfferAvailable && skuYearDetail.isFreeTrailAvailable) {
                //both offer and free trial is available
                skuYearDetail.offerAmount
            } else {
                skuYearDetail.actualAmount
            }
        skuMonthDetail.amount =
            if (!skuMonthDetail.isOfferAvailable && !skuMonthDetail.isFreeTrailAvailable) {
                //both free trial and offer is not available
                skuMonthDetail.actualAmount
            } else if (!skuMonthDetail.isOfferAvailable && skuMonthDetail.isFreeTrailAvailable) {
                //only free trial is available
                skuMonthDetail.actualAmount
            } else if (skuMonthDetail.isOfferAvailable && !skuMonthDetail.isFreeTrailAvailable) {
                //only offer is available
                skuMonthDetail.offerAmount
            } else if (skuMonthDetail.isOfferAvailable && skuMonthDetail.isFreeTrailAvailable) {
                //both offer and free trial is available
                skuMonthDetail.offerAmount
            } else {
                skuMonthDetail.actualAmount
            }
        // The difference is not clamped. For example, a year amount of 59.99 and a month amount of
        // 9.99 give 50.0, shown as "50", and it goes negative if the month amount is larger.
        val skuYearOfferAmount = skuYearDetail.amount - skuMonthDetail.amount
        return SubscriptionOfferModel(
            skuMonthDetail,
            skuYearDetail,
            skuYearOfferAmount,
            String.format(Locale.ENGLISH, "%.0f", skuYearOfferAmount),
            skuYearDetail.amount,
            String.format(Locale.ENGLISH, "%.0f", skuYearDetail.amount),
            skuMonthDetail.amount,
            String.format(Locale.ENGLISH, "%.0f", skuMonthDetail.amount),
            skuMonthDetail.currency
        )
    }

    /**
     * Reads the offer rows by position, with the base-price row always last. With an empty list,
     * every field except sku keeps its InAppCompleteRequiredDetail defaults.
     */
    override fun extractAndMergeSubscriptionDetail(
        skuDetails: SkuDetail,
        offers: List<InAppOffers>
    ): InAppCompleteRequiredDetail {
        //calculate offer amount
        val skuMonthDetail = InAppCompleteRequiredDetail(skuDetails.sku)
        // A single row is treated as the base price alone, so both flags are cleared.
        if (offers.size == 1) {
            //only the base price is available
            skuMonthDetail.isFreeTrailAvailable = false
            skuMonthDetail.isOfferAvailable = false
            offers[0].let {
                skuMonthDetail.actualAmount = it.convertedBillingAmount
                skuMonthDetail.currency = it.priceCurrencyCode
            }
        } else if (offers.size == 2) {
            //have either free trial or offer price
            val offer = offers[0]
            val basePrice = offers[1]
            // The trial flag comes from the SkuDetail row, not from the offer row.
            if (skuDetails.haveTrialPeriod) {
                //free trail is available so update the value
                skuMonthDetail.isFreeTrailAvailable = true
                skuMonthDetail.readableDuration =
                    offer.readableDurationDay
            }
            // The first row counts as a paid offer only when its price is above zero. For example,
            // a trial row priced at 0 micros sets only the trial flag, and the amount falls back
            // to the base price.
            if (offer.priceAmountMicros > 0) {
                //offer is available
                skuMonthDetail.isOfferAvailable = true
                skuMonthDetail.offerAmount = offer.convertedBillingAmount
                skuMonthDetail.offerFormatedAmount = offer.formattedPrice
            }
            skuMonthDetail.currency = basePrice.priceCurrencyCode
            skuMonthDetail.actualAmount = basePrice.convertedBillingAmount
        } else if (offers.size > 2) {
            //have both free trial price and offer
            val freeTrailOffer = offers[0]
            val offer = offers[1]
            val basePrice = offers[2]
            //free trail is available,so update its value
            skuMonthDetail.isFreeTrailAvailable = true
            skuMonthDetail.readableDuration =
                freeTrailOffer.readableDurationDay
            //store the month offer amount and formated amount for month
            skuMonthDetail.isOfferAvailable = true
            skuMonthDetail.offerAmount = offer.convertedBillingAmount
            skuMonthDetail.offerFormatedAmount = offer.formattedPrice
            skuMonthDetail.currency = basePrice.priceCurrencyCode
            skuMonthDetail.actualAmount = basePrice.convertedBillingAmount
        }
        return skuMonthDetail
    }

    /**
     * Applies the same offer-row merge as getSubscriptionYearOffer to each emission of one SKU. It
     * also fills amount and formatedAmount, so the chosen number and its text always come from the
     * same branch.
     */
    override suspend fun requestSkuDetailFlow(sku: String): Flow<InAppCompleteRequiredDetail?> {
        return inApp.getSubscriptionOffers(sku).map {
            if (it != null) {
                //calculate offer amount
                val offers = inApp.getOffersById(it.sku)
                val skuMonthDetail =
                    extractAndMergeSubscriptionDetail(it, offers)

                //now check what to show finally the current discounted offer
                skuMonthDetail.formatedAmount = if (!skuMonthDetail.isOfferAvailable &&
                    !skuMonthDetail.isFreeTrailAvailable
                ) {
                    //both free trial and offer is not available
                    skuMonthDetail.amount = skuMonthDetail.actualAmount
                    skuMonthDetail.formatedActualAmount
                } else if (!skuMonthDetail.isOfferAvailable &&
                    skuMonthDetail.isFreeTrailAvailable
                ) {
                    //only free trial is available
                    skuMonthDetail.amount = skuMonthDetail.actualAmount
                    skuMonthDetail.formatedActualAmount
                } else if (skuMonthDetail.isOfferAvailable &&
                    !skuMonthDetail.isFreeTrailAvailable
                ) {
                    //only offer is available
                    skuMonthDetail.amount = skuMonthDetail.offerAmount
                    skuMonthDetail.offerFormatedAmount
                } else if (skuMonthDetail.isOfferAvailable &&
                    skuMonthDetail.isFreeTrailAvailable
                ) {
                    //both offer and free trial is available
                    skuMonthDetail.amount = skuMonthDetail.offerAmount
                    skuMonthDetail.offerFormatedAmount
                } else {
                    skuMonthDetail.amount = skuMonthDetail.actualAmount
                    skuMonthDetail.formatedActualAmount

                }
                skuMonthDetail
            } else {
                null
            }
        }
    }

    override suspend fun getSubscriptionOffers(sku: String): List<InAppOffers> {
        return inApp.getDetailOffersById(sku)
    }

    override suspend fun getPurchaseItemSKU(): String {
        // An empty string stands for "no purchase item stored", so callers must check for it
        // rather than for null.
        return inApp.getPurchaseItem() ?: ""
    }

    override fun requestToLoadSkuDetail(sku: String) {
        billingClientWrapper.queryProductDetail(BillingClient.ProductType.SUBS)
    }

    override fun restorePurchase(listener: BillingCallback) =
        billingClientWrapper.queryPurchases(listener)

    override suspend fun launchPurchaseSubscription(
        sku: String,
    ): BillingFlowParams? {
        // Returns null in three cases: the SKU has no stored row, the stored JSON does not yield a
        // ProductDetails, or canPurchase is false.
        val skuSubs: SkuDetail? = inApp.getById(sku)
        printNewLine("Billing launchPurchaseSubscription ${Gson().toJson(skuSubs)}")
        skuSubs?.also {
            // When canPurchase is false, the wrapper is told the user already holds this SKU and
            // no purchase flow is built.
            if (skuSubs.canPurchase) {
                // The ProductDetails is rebuilt with Gson from the stored originalJson, not
                // fetched from the billing client.
                val details: ProductDetails? = Gson().fromJson(
                    skuSubs.originalJson,
                    ProductDetails::class.java
                )
                details?.also {
                    printNewLine("AppBillingRepository launchPurchaseSubscription ${skuSubs.offerToken}")
                    // Builds a single-product flow using the offer token stored with the row, so
                    // the purchased offer is whichever token the DAO saved.
                    return BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .setOfferToken(skuSubs.offerToken)
                                    .build()
                            )
                        )
                        .build()
                }
            } else {
                //mark the purchase by the user
                billingClientWrapper.updatePremiumPurchaseAlready(skuSubs)
                return null
            }
        }
        return null
    }

    override suspend fun checkForSubscriptions(sku: List<String>) {
        billingClientWrapper.checkForSubscriptions(sku)
    }

    /**
     * Nullable: it reflects whatever client the wrapper currently holds.
     */
    override val billingClient: BillingClient? get() = billingClientWrapper.billingClient

    override val isNewPurchaseAcknowledged: StateFlow<Events<BillingModel>?> =
        billingClientWrapper.isNewPurchaseAcknowledged

    /**
     * Keeps no local state. Both reading and writing go straight to the wrapper.
     */
    override var isPremiumUser: Boolean
        get() {
            return billingClientWrapper.getInApp
        }
        set(value) = billingClientWrapper.settingPremiumUser(value)

    /**
     * Fetched from the wrapper again on every access, so repeated reads may see different values.
     */
    override val getSubscriptionRemote: RemoteSubscription
        get() {
            return billingClientWrapper.getSubscriptionRemoteConfigAfterLoad()
        }

    /**
     * Strategy 1 selects the baseline SKU. Strategy 2 maps experimentType 0, 1 or 2 to a variant
     * and falls back to the default for any other type. Any other strategy keeps the default. For
     * example, strategy 2 with experimentType 1 gives "monthly_varient_b".
     */
    override val getCurrentMonthSkuForOld: String
        get() {
            var current = "monthly_digizone"
            // strategy and experimentType come from two separate getSubscriptionRemote calls.
            when (getSubscriptionRemote.strategy) {
                1 -> {
                    current = "monthly_baseline"
                }
                2 -> {
                    current = when (getSubscriptionRemote.experimentType) {
                        0 -> "monthly_varient_a"
                        1 -> "monthly_varient_b"
                        2 -> "monthly_varient_c"
                        else -> "monthly_digizone"
                    }
                }
            }
            printNewLine("Billing Constants.getCurrentMonthSkuForOld: $current")
            return current
        }

    /**
     * Same mapping as the monthly getter, applied to the yearly SKU ids.
     */
    override val getCurrentYearSkuForOld: String
        get() {
            var current = "yearly_digizone"
            when (getSubscriptionRemote.strategy) {
                1 -> {
                    current = "yearly_baseline"
                }
                2 -> {
                    current = when (getSubscriptionRemote.experimentType) {
                        0 -> "yearly_varient_a"
                        1 -> "yearly_varient_b"
                        2 -> "yearly_varient_c"
                        else -> "yearly_digizone"
                    }
                }
            }
            printNewLine("Billing Constants.getCurrentYearSkuForOld: $current")
            return current
        }

}
