package com.fast.billingclient

import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.fast.billingclient.model.BillingModel
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.room.database.Entities.InAppOffers
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.EventHandler.Events
import com.belrivio.firebase.RemoteSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Billing operations and state shared by the app's purchase screens.
 */
interface AppBillingRepository {

    /**Fetch Remote Notification*/
    val getSubscriptionRemote:RemoteSubscription

    /** Whether the user has premium access*/

    var isPremiumUser:Boolean

    /** Starts the connection with app store to lunch purchase screen and fetch result*/
    fun startConnection()

    /** Check for subscriptions*/
    suspend fun checkForSubscriptions(sku : List<String>)
    fun stopConnection()

    /**Get sku which is give in the build*/
    suspend fun getPurchaseItemSKU():String

    /**  Give the sku to get detail pricing sku is find in main build*/
    fun getSubscriptionDetailBySku (sku:String) : SkuDetail?

    suspend fun getSubscriptionYearOffer()  : Flow<com.fast.billingclient.model.SubscriptionOfferModel?>
    /**Allow user to get live pricing SKU detail*/
    fun getSubscriptionLiveData (sku:String) : LiveData<SkuDetail?>


    /**Ask the billing api to lunch purchase screen of particular sku**/
    suspend fun launchPurchaseSubscription(sku:String):BillingFlowParams?

    /**
     * A StateFlow keeps its latest value, so a new collector first receives the most recent
     * purchase event.
     */
    val isNewPurchaseAcknowledged: StateFlow<Events<BillingModel>?>
    /**Get Current Month Sku variant for old Users*/
    val getCurrentMonthSkuForOld:String
    /**Get Current Year Sku variant for old Users*/
    val getCurrentYearSkuForOld:String



    /**
     * The result comes back only through the listener, not a return value.
     */
    fun restorePurchase(listener: BillingCallback)


    /**
     * Collectors must handle null emissions.
     */
    fun offer(sku:String) : Flow<SkuDetail?>
    /**
     * Not suspending; combines one SkuDetail with its offers into a single detail.
     */
    fun extractAndMergeSubscriptionDetail(
        skuDetails :SkuDetail,
        offers:List<InAppOffers>
    ): InAppCompleteRequiredDetail

    /**
     * Emissions can be null.
     */
    suspend fun requestSkuDetailFlow(sku : String) :
            Flow<InAppCompleteRequiredDetail?>



    val billingClient: BillingClient?
    /**
     * Returns nothing; results must be observed elsewhere.
     */
    fun requestToLoadSkuDetail(sku: String)

    suspend fun getSubscriptionOffers(sku:String):List<InAppOffers>

}
