/*
 * Wraps the Play Billing client so the app can connect, load subscription product details into the
 * Room DAO, and read the INAPP and SUBS purchases the user owns. It also acknowledges new
 * purchases and keeps a single premium flag in shared preferences. startBillingConnection must run
 * first: it builds the client, and on successful setup it calls queryProductDetail and
 * queryPurchases, whose results arrive through the two listener callbacks this class implements.
 * Results reach the UI through productDetailProcess, purchasesProcess and the
 * isNewPurchaseAcknowledged event state. The SKU list in BillingConstants.SUBSCRIPTION_SKUS2 is
 * chosen from remote config by getList, which runs at construction and again before later queries.
 */
package com.fast.billingclient

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.printNewLine
import com.fast.adhelper.utils.sharedPreferences
import com.fast.billingclient.model.BillingModel
import com.fast.billingclient.utils.BillingConstants
import com.fast.billingclient.utils.enums.BillingErrors
import com.fast.billingclient.utils.enums.BillingState
import com.fast.room.database.DataAccessObjects.SkuDetailsDao
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.EventHandler.Events
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.belrivio.firebase.RemoteConfig
import com.belrivio.firebase.RemoteSubscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class BillingClientWrapper(
    private val context: Context,
    private val sharedPreferences: sharedPreferences,
    private val inAppDatabase: SkuDetailsDao,
    private val remoteConfig: FirebaseRemoteConfig
) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    /**
     * Stays null until startBillingConnection runs and again after terminateBillingConnection, and
     * every query reaches it through a safe call. While it is null, queries do nothing and their
     * callbacks never fire.
     */
    var billingClient: BillingClient? = null
    private val billingClientWrapperHeading: String by lazy { "BillingClientWrapper" }

    /**
     * Has no replay, so a map emitted while nothing collects is lost. Consumers must be collecting
     * before the product-details response arrives.
     */
    private val _productWithProductDetails: MutableSharedFlow<Map<String, SkuDetail>> =
        MutableSharedFlow()
    val productDetailProcess: SharedFlow<Map<String, SkuDetail>> =
        _productWithProductDetails.asSharedFlow()
    private val _purchaseFlow: MutableSharedFlow<List<Purchase>> =
        MutableSharedFlow()
    val purchasesProcess: SharedFlow<List<Purchase>> = _purchaseFlow.asSharedFlow()
    /**
     * Starts as null and then holds the latest purchase outcome, which is either a
     * ProductPurchased state or a BillingError with its reason, wrapped in Events.
     */
    private val _isNewPurchaseAcknowledged: MutableStateFlow<Events<BillingModel>?> =
        MutableStateFlow(null)
    val isNewPurchaseAcknowledged: StateFlow<Events<BillingModel>?> =
        _isNewPurchaseAcknowledged.asStateFlow()
    /**
     * These two flags pair the INAPP and SUBS purchase queries in queryPurchases, so that only the
     * second callback to finish handles the merged list.
     */
    private var isInAppResponse: Boolean = false
    private var isSubscriptionResponse: Boolean = false

    init {
        // fetchAndActivate is asynchronous. getList runs again only after a successful fetch, and
        // a failed fetch leaves the list chosen earlier in place.
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            printNewLine(
                "$billingClientWrapperHeading fetchAndActivate RemoteValueSubscription:${
                    Gson().toJson(
                        remoteConfig.getValue(
                            RemoteConfig.subscriptionExperiment
                        )
                    )
                }"
            )
            getList()
        }
    }

    /**
     * Gathers the results of both purchase queries. queryPurchases clears it at the start of each
     * round.
     */
    private var purchaseList1 = arrayListOf<Purchase>()
    /**
     * Reads the stored detail row for one SKU and returns null when that SKU has not been saved
     * yet.
     */
    fun getDetailByProductId(sku: String): SkuDetail? {
        return inAppDatabase.getById(sku = sku)
    }

    /**
     * Each read of this property calls the DAO again instead of caching one LiveData instance.
     */
    val subscriptionLists: LiveData<List<SkuDetail>>
        get() {
            return inAppDatabase.getSubscriptionSkuDetails()
        }

    fun settingPremiumUser(isSettingValue: Boolean) {
        setInApp(isSettingValue)
    }

    /**
     * Runs the DAO lookups on the caller's coroutine context. If any SKU has no stored row,
     * subscription details are fetched again, and an empty list never triggers a query. getList
     * always runs first, so the SKU selection follows the current remote config.
     */
    suspend fun checkForSubscriptions(sku: List<String>) {
        var isChecking = false
        for (i in sku.toList()) {
            if (inAppDatabase.getById(i) == null) {
                isChecking = true
            }
        }
        getList()
        if (isChecking) {
            queryProductDetail(BillingClient.ProductType.SUBS)
        }
    }

    /**
     * Each call builds a new client and stores it in billingClient before setup finishes. It only
     * enables pending purchases for one-time products.
     */
    fun startBillingConnection() {
        printNewLine("$billingClientWrapperHeading startBillingConnection Before ${billingClient?.connectionState.toString()}")
        getList()
        val builder = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        billingClient = builder

        builder.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                printNewLine("$billingClientWrapperHeading startBillingConnection")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    printNewLine("$billingClientWrapperHeading Billing Response OK")
                    // Product details and owned purchases are requested only after setup reports
                    // OK. Any other setup result is only logged and nothing is retried.
                    queryProductDetail(BillingClient.ProductType.SUBS)
                    queryPurchases()
                } else {
                    printNewLine(billingResult.debugMessage)
                }
            }

            // A disconnect here is only logged. Reconnection happens only from
            // onProductDetailsResponse when it sees SERVICE_DISCONNECTED.
            override fun onBillingServiceDisconnected() {
                printNewLine("$billingClientWrapperHeading onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Sends two asynchronous queries, INAPP and SUBS, into the shared purchaseList1. For example,
     * if SUBS answers first it only sets its flag, and the INAPP callback then sees
     * isSubscriptionResponse true and handles both lists together. The billingResult passed on is
     * the one from the callback that finished second, so the other query's response code is not
     * checked.
     */
    fun queryPurchases(billingCallback: BillingCallback? = null) {
        purchaseList1.clear()
        isSubscriptionResponse = false
        isInAppResponse = false
        billingClient?.let {
            it.queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { billingResult, purchaseList ->
                purchaseList1.addAll(purchaseList.toMutableList())
                printNewLine("Billing BillingClient IN_APP queryPurchasesAsync InSubscriptionResponse:${isSubscriptionResponse}  and ProductList:${Gson().toJson(purchaseList1)}")
                isInAppResponse = true
                if (isSubscriptionResponse) {
                    mainHandelQueryPurchase(billingResult, purchaseList1, billingCallback)
                }
            }
        }
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList ->
            purchaseList1.addAll(purchaseList.toMutableList())
            printNewLine("BillingClient SUBS queryPurchasesAsync InappResponse:${isInAppResponse}  and ProductList:${Gson().toJson(purchaseList1)}")
            isSubscriptionResponse = true
            if (isInAppResponse) {
                mainHandelQueryPurchase(billingResult, purchaseList1, billingCallback)
            }
        }
    }

    /**
     * The list-empty check runs before the response-code check. A failed query with no purchases
     * therefore takes the same path as a successful query that found nothing, and both clear
     * premium through implementPurchase.
     */
    private fun mainHandelQueryPurchase(
        billingClient: BillingResult,
        purchaseList: List<Purchase>,
        billingCallback: BillingCallback? = null
    ) {
        printNewLine("$billingClientWrapperHeading mainHandelQueryPurchase is called")
        if (purchaseList.isNullOrEmpty()) {
            implementPurchase(isPurchase = false, billingCallback)
            return
        }
        if (billingClient.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchaseList.isNullOrEmpty()) {
                implementPurchase(isPurchase = false, billingCallback)
                printNewLine("$billingClientWrapperHeading queryPurchases List Empty")
                return
            }
            // Here the premium flag is set only when a purchased SUBSCRIPTION_SKUS item is found.
            // It is never cleared on this path, so a list that holds only non-subscription or
            // pending purchases leaves the stored flag unchanged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    _purchaseFlow.emit(purchaseList)
                    var hasFound = false
                    for (purchase in purchaseList.toList()) {
                        // Only the first product of each purchase is checked against the
                        // subscription list.
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                            BillingConstants.SUBSCRIPTION_SKUS.contains(
                                purchase.products[0]
                            )
                        ) {
                            hasFound = true
                            setFullInApp(true)
                        }
                    }
                    billingCallback?.onRestoreComplete(hasFound)
                    if (hasFound) {
                        // Without a callback this is the startup path and reports
                        // ALREADY_PURCHASED. A restore request passes a callback and gets
                        // Purchase_Restored instead.
                        _isNewPurchaseAcknowledged.emit(
                            Events(
                                BillingModel(
                                    BillingState.BillingError,
                                    if (billingCallback == null) {
                                        BillingErrors.ALREADY_PURCHASED
                                    } else {
                                        BillingErrors.Purchase_Restored
                                    }
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            implementPurchase(isPurchase = false, billingCallback)
            printNewLine("$billingClientWrapperHeading queryPurchases ${billingClient.debugMessage}")
        }
    }

    /**
     * isPurchase sets the premium flag. The DAO receives the opposite value, so update(true) runs
     * when nothing is owned.
     */
    private fun implementPurchase(
        isPurchase: Boolean,
        billingCallback: BillingCallback?
    ) {
        billingCallback?.onRestoreComplete(isPurchase)
        setInApp(isPurchase)
        setFullInApp(isPurchase)

        CoroutineScope(Dispatchers.IO).launch {
            if (!isPurchase) {
                inAppDatabase.update(true)
            } else {
                inAppDatabase.update(false)
            }
        }
    }

    /*
     * In this function ProductList for which
     * we have to get product Details
     * For every product there are a list of SubscriptionOffers which are base plans or offers
     * For subscription Product we have to pass all the details
     * Like ProductId and type Subscription
     * */
    fun queryProductDetail(productType: String) {
        // Only the SUBS type adds products. Any other productType leaves productList empty before
        // the request is sent. The response comes back to onProductDetailsResponse because this
        // class is passed as the listener.
        val params = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        printNewLine("$billingClientWrapperHeading  SUBSCRIPTION_SKUS Detail: ${Gson().toJson(BillingConstants.SUBSCRIPTION_SKUS)}")
        when (productType) {
            BillingClient.ProductType.SUBS -> {
                for (it in BillingConstants.SUBSCRIPTION_SKUS) {
                    printNewLine("$billingClientWrapperHeading Add SUBSCRIPTION_SKUS")
                    productList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it)
                            .setProductType(productType)
                            .build()
                    )
                }
            }
        }
        params.setProductList(productList)
        printNewLine("$billingClientWrapperHeading queryProductDetail")
        billingClient?.queryProductDetailsAsync(params.build(), this)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNullOrEmpty()) {
        }
        // An OK result with no purchases still reports an error. OK has no case in
        // extractErrorOfBilling, so it falls to the default and becomes USER_CANCEL.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (!purchases.isNullOrEmpty()) {
                // The list is emitted before acknowledgement starts. acknowledgePurchases returns
                // as soon as it posts each request, so the loop does not wait for any one
                // acknowledgement to finish.
                CoroutineScope(Dispatchers.IO).launch {
                    _purchaseFlow.emit(purchases)
                    for (purchase in purchases) {
                        acknowledgePurchases(purchase)
                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    _isNewPurchaseAcknowledged.emit(
                        Events(
                            BillingModel(
                                BillingState.BillingError,
                                extractErrorOfBilling(billingResult, purchases)
                            )
                        )
                    )
                }
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                _isNewPurchaseAcknowledged.emit(
                    Events(
                        BillingModel(
                            BillingState.BillingError,
                            extractErrorOfBilling(billingResult, purchases)
                        )
                    )
                )
            }
        }
    }

    /**
     * The lock is on the wrapper instance. Both network codes map to INTERNET_NOT_AVAILABLE, and
     * any code without a case, OK included, becomes USER_CANCEL.
     */
    @Synchronized
    private fun extractErrorOfBilling(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ): BillingErrors {
        val error = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                BillingErrors.INTERNET_NOT_AVAILABLE
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                BillingErrors.INTERNET_NOT_AVAILABLE
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                BillingErrors.INFORMATION_UNAVAILABLE
            }

            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                BillingErrors.ITEM_NOT_OWNED
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                purchases?.forEach {
                }
                BillingErrors.ALREADY_PURCHASED
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> BillingErrors.USER_CANCEL
            else -> {
                BillingErrors.USER_CANCEL
            }
        }
        printNewLine("$billingClientWrapperHeading extractErrorOfBilling ${error.error}")
        return error
    }

    /**
     * A purchase that is already acknowledged returns here with no event and no database or flag
     * change. Re-delivered purchases are therefore not reported again.
     */
    private suspend fun acknowledgePurchases(purchase: Purchase?) {
        if (purchase == null || purchase.isAcknowledged) {
            return
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Only an OK acknowledgement of a PURCHASED item emits ProductPurchased and marks the
        // purchase as owned. Every other outcome, including OK for a purchase in another state,
        // calls purchaseUpdate with isUpdate true, which clears the flag.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    _isNewPurchaseAcknowledged.emit(
                        Events(
                            BillingModel(
                                BillingState.ProductPurchased,
                                null
                            )
                        )
                    )
                    // With isUpdate false, premium is set to true and the DAO receives false for
                    // this SKU.
                    purchaseUpdate(isUpdate = false, purchase)
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    purchaseUpdate(isUpdate = true, purchase)
                }
            }
        }
    }

    /**
     * Here we are handling all the premiumPurchase or product purchases
     * We are updating Entity of SkuDetail Database
     * Adding or Removing Skus from Purchase List
     *
     * @param isUpdate: Value is false in case when the purchase is successful
     * */
    private suspend fun purchaseUpdate(isUpdate: Boolean, purchase: Purchase) =
        runCatching {
            // Updating Shared Pref OF PurchaseValues
            if (BillingConstants.SUBSCRIPTION_SKUS.contains(purchase.skus[0])) {
                // Both branches write the same preferences key through setInApp and setFullInApp,
                // so the SKU check does not change which flag is written. runCatching absorbs
                // failures such as a purchase with an empty skus list, and those failures leave
                // the database untouched.
                setInApp(!isUpdate)
            } else {
                setFullInApp(!isUpdate)
            }
            // The DAO receives the first SKU together with the isUpdate value. A successful
            // purchase passes false.
            inAppDatabase.insertOrUpdate(purchase.skus[0], isUpdate)
        }

    /**
     * A subscription productId sets the premium flag. The ALREADY_PURCHASED event is emitted for
     * any input, and the returned Job lets the caller wait for or cancel that emission.
     */
    fun updatePremiumPurchaseAlready(productDetails: SkuDetail): Job {

        if (BillingConstants.SUBSCRIPTION_SKUS.contains(productDetails.productId)) {
            setFullInApp(true)
        } else if (BillingConstants.SUBSCRIPTION_SKUS.contains(productDetails.productId)) {
            setInApp(true)
        }
        return CoroutineScope(Dispatchers.IO).launch {
            _isNewPurchaseAcknowledged.emit(
                Events(
                    BillingModel(
                        BillingState.BillingError,
                        BillingErrors.ALREADY_PURCHASED
                    )
                )
            )
        }
    }

    /**
     * setInApp and setFullInApp write the same premiumKey, so the last call decides the stored
     * value.
     */
    fun setInApp(found: Boolean) {
        sharedPreferences.putBoolean(AdHelperModel.premiumKey, found)
    }

    fun setFullInApp(found: Boolean) {
        sharedPreferences.putBoolean(AdHelperModel.premiumKey, found)
    }

    /**
     * getInApp and getFullInApp read the same key and return false when it has never been written.
     */
    val getInApp: Boolean
        get() {
            return sharedPreferences.getBoolean(AdHelperModel.premiumKey, false)
        }

    val getFullInApp: Boolean
        get() {
            return sharedPreferences.getBoolean(AdHelperModel.premiumKey, false)
        }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (productDetailsList.isNullOrEmpty()) {
                    printNewLine("$billingClientWrapperHeading onProductDetailsResponse list Null or Empty")
                    return
                }
                // Each response is saved before the whole table is read back, so the emitted map
                // also holds rows stored earlier. associateBy keeps the last row when two rows
                // share a sku.
                CoroutineScope(Dispatchers.IO).launch {
                    // Keeps each product and its offers in Room for the subscription screens.
                    for (details in productDetailsList) inAppDatabase.insertOrUpdate(Pair(details.productId, details))
                    val list33 = inAppDatabase.getAllSkuDetail()
                        .associateBy { it.sku }
                    _productWithProductDetails.emit(list33)
                }
            }

            // The client is torn down and a new one is built after one second from the IO
            // dispatcher. A successful setup queries details again, so another
            // SERVICE_DISCONNECTED repeats this cycle.
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                terminateBillingConnection()
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    startBillingConnection()
                }
            }

            else -> {
            }
        }
    }

    /**
     * billingClient is nulled after endConnection, so later queries do nothing until
     * startBillingConnection runs again.
     */
    fun terminateBillingConnection() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Reads whatever values are active at call time. A parse exception, or fromJson returning
     * null, yields a default RemoteSubscription.
     */
    fun getSubscriptionRemoteConfigAfterLoad(): RemoteSubscription {
        return try {
            val subscription = remoteConfig.getValue(RemoteConfig.subscriptionExperiment).asString()
            Gson().fromJson(subscription, RemoteSubscription::class.java) ?: RemoteSubscription()
        } catch (e: Exception) {
            e.printStackTrace()
            RemoteSubscription()
        }
    }

    /**
     * strategy 1 picks the baseline list. strategy 2 picks variant A, B or C for experimentType 0,
     * 1 or 2, and the default list for any other type. Any other strategy also gets the default.
     * For example, strategy 2 with experimentType 5 gets listForDefault.
     */
    private fun getList() {
        val remoteSubscription = getSubscriptionRemoteConfigAfterLoad()
        when (remoteSubscription.strategy) {
            1 -> {
                // Every branch assigns the shared BillingConstants field, so the last call to
                // getList wins for all readers.
                BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForBaseline
            }

            2 -> {
                when (remoteSubscription.experimentType) {
                    0 -> BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForVariantA
                    1 -> BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForVariantB
                    2 -> BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForVariantC
                    else -> {
                        BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForDefault
                    }
                }
            }

            else -> {
                BillingConstants.SUBSCRIPTION_SKUS2 = BillingConstants.listForDefault
            }
        }
    }
}
