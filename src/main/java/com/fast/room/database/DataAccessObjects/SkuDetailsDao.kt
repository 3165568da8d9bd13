/*
 * Room data access for billing product details in InappSkuDetails and their subscription pricing
 * phases in InappSubsOffers. The suspend insertOrUpdate passes a ProductDetails through
 * extractDetailsAndOffers, which yields one SkuDetail and, for subscriptions, one InAppOffers row
 * per pricing phase of the first offer. It then replaces any stored detail and offers for that
 * sku, carrying the stored canPurchase flag over, and inserts the new offer rows. The remaining
 * members are plain queries returning lists, counts, LiveData or Flow, plus updates of the
 * canPurchase flag.
 */
package com.fast.room.database.DataAccessObjects

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.fast.room.database.Entities.InAppOffers
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.utils.parseDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

@Dao
interface SkuDetailsDao {

    @Transaction
    suspend fun updateInformation(previousDetail: SkuDetail, newDetail: SkuDetail) {
        // Deleting and re-inserting the row would lose the stored flag, so it is copied onto the
        // new row before the insert.
        newDetail.canPurchase = previousDetail.canPurchase
        deleteById(previousDetail.sku)
        insert(newDetail)
    }

    @Transaction
    suspend fun insertOrUpdate(skuDetails: Pair<String, ProductDetails>):
            Pair<String, ProductDetails> {
        val detail = skuDetails.second
        // The row is found by the pair's first string, not by the product id inside the
        // ProductDetails.
        val isExist = getById(sku = skuDetails.first)
        val processedInfo = extractDetailsAndOffers(detail)
        if (isExist == null)
            insert(processedInfo.first)
        else {
            // The old offers are removed too, so phases the store no longer returns do not remain
            // beside the new ones.
            deleteById(isExist.sku)
            deleteByIdOffers(isExist.sku)
            processedInfo.first.canPurchase = isExist.canPurchase
            insert(processedInfo.first)
        }
        for (offers in processedInfo.second) {
            // Each offer insert waits 3 seconds first, so three pricing phases add about 9 seconds
            // inside the transaction.
            delay(3000)
            insert(offers)
        }
        // The caller gets back the same pair it passed in.
        return skuDetails
    }

    @Transaction
    fun insertOrUpdate(sku: String, canPurchase: Boolean) {

        val result = getById(sku)
        // Only an existing row whose flag differs is written. An unknown sku gets no row.
        if (result != null && result.canPurchase != canPurchase) {
            update(sku, canPurchase)
        }

    }

    private fun extractDetailsAndOffers(detail: ProductDetails):
            Pair<SkuDetail, ArrayList<InAppOffers>> {
        val finalModel = SkuDetail(detail, "")
        val contentList = arrayListOf<InAppOffers>()
        // Products that are not subscriptions yield the base model and an empty offer list.
        if (detail.productType == BillingClient.ProductType.SUBS) {
            // Only the first subscription offer is read; any further offers are ignored.
            detail.subscriptionOfferDetails?.get(0)?.let { basePlan ->

                if (basePlan.pricingPhases.pricingPhaseList.size == 1)
                    // This is only a default. A single phase priced at zero is still marked as a
                    // trial by the loop below.
                    finalModel.haveTrialPeriod = false

                basePlan.pricingPhases.pricingPhaseList.forEachIndexed { index: Int, phase ->
                    // A zero-priced phase marks a free trial
                    if (phase.priceAmountMicros == 0L) {
                        finalModel.haveTrialPeriod = true
                    }
                    // Every phase writes the same base plan token, so the model ends up holding
                    // that offer's token.
                    finalModel.offerToken = basePlan.offerToken
                    contentList.add(InAppOffers().apply {
                        // The phase index keeps ids unique per product: product "p" with two
                        // phases yields "p_0" and "p_1".
                        offersId = "${detail.productId}_$index"
                        offerToken = basePlan.offerToken
                        this.sku = detail.productId
                        billingPeriod = phase.billingPeriod
                        formattedPrice = phase.formattedPrice
                        priceCurrencyCode = phase.priceCurrencyCode
                        priceAmountMicros = phase.priceAmountMicros
                        billingCycleCount = phase.billingCycleCount
                        recurrenceMode = phase.recurrenceMode
                        // Micros are millionths of the currency unit, so 4990000 becomes 4.99.
                        convertedBillingAmount = priceAmountMicros.toDouble() / 1000000
                        readableDurationDay = billingPeriod.parseDuration()
                    })
                }
            }
        }
        return Pair(finalModel, contentList)
    }

    /**
     * With no WHERE clause, this sets the flag on every product row.
     */
    @Query("UPDATE InappSkuDetails SET canPurchase = :canPurchase")
    fun update(canPurchase: Boolean = true)

    @Query("DELETE FROM InappSubsOffers where sku = :sku")
    fun deleteByIdOffers(sku: String)

    @Query("UPDATE InappSkuDetails SET canPurchase = :canPurchase where sku = :sku")
    fun update(sku: String, canPurchase: Boolean)

    @Query("SELECT * FROM InappSkuDetails ORDER BY pos ASC")
    fun getAllSkuDetail(): List<SkuDetail>

    @Insert(entity = SkuDetail::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(augmentedSkuDetails: SkuDetail)

    @Insert(entity = InAppOffers::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(augmentedSkuDetails: InAppOffers)

    @Query("SELECT * FROM InappSkuDetails WHERE sku = :sku")
    fun getById(sku: String): SkuDetail?

    @Query("SELECT * FROM InappSkuDetails WHERE sku == :sku limit 1")
    fun getDetailById(sku: String): LiveData<SkuDetail?>

    @Query("SELECT * FROM InappSubsOffers WHERE sku == :sku")
    suspend fun getOffersById(sku: String): List<InAppOffers>

    @Query("SELECT * FROM InappSubsOffers WHERE sku == :sku")
    suspend fun getDetailOffersById(sku: String): List<InAppOffers>

    /**
     * This query reads the offers table but is declared to return SkuDetail.
     */
    @Query("SELECT * FROM InappSubsOffers WHERE sku == :sku limit 1")
    fun getSubscriptionOffers(sku: String): Flow<SkuDetail?>

    @Query("SELECT COUNT(*) FROM InappSkuDetails WHERE isPurchased = 1")
    fun getPurchaseCount(): Int

    @Query("DELETE FROM InappSkuDetails WHERE sku = :sku")
    fun deleteById(sku: String)

    @Query("SELECT * FROM InappSkuDetails ORDER BY pos ASC")
    fun getInappSkuDetails(): LiveData<List<SkuDetail>>

    @Query("SELECT * FROM InappSkuDetails WHERE isPurchased = 1")
    fun getPurchasedItems(): List<SkuDetail>

    @Query("SELECT * FROM InappSkuDetails WHERE isPurchased = 1")
    fun getAllPurchasedSkuDetails(): LiveData<List<SkuDetail>>

    /**
     * Counts the rows that match both flags, for example not purchased and not subscribed by
     * default.
     */
    @Query("Select count () from InappSkuDetails where isPurchased = :isPurchase and isSubscribed = :isSubscription ")
    suspend fun getPurchaseItem(isPurchase: Boolean = false, isSubscription: Boolean = false): Int

    @Query("Select count () from InappSkuDetails where isPurchased = :isPurchase ")
    fun getPurchaseItem(isPurchase: Boolean = false): LiveData<Int?>

    /**
     * Returns the sku of any one purchased row, or null when none is purchased.
     */
    @Query("Select sku from InappSkuDetails where isPurchased = 1 limit 1 ")
    fun getPurchaseItem(): String?

    @Query("SELECT * FROM InappSkuDetails WHERE isSubscribed = 1")
    fun getSubscriptionSkuDetails(): LiveData<List<SkuDetail>>

    /**
     * Only the detail table is cleared; rows in InappSubsOffers stay.
     */
    @Query("DELETE FROM InappSkuDetails")
    fun deleteAll()
}
