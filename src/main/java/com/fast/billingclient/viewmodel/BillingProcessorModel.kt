package com.fast.billingclient.viewmodel

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.fast.billingclient.AppBillingRepository
import com.fast.billingclient.model.BillingModel
import com.fast.billingclient.model.InAppCompleteRequiredDetail
import com.fast.billingclient.model.SubscriptionOfferModel
import com.fast.room.database.EventHandler.Events
import com.belrivio.firebase.RemoteSubscription
import kotlinx.coroutines.flow.Flow

/**
 * The purchase screens' view of billing. Every member hands over to AppBillingRepository; premium
 * is whatever the billing wrapper has stored, so it stays false until a store confirms a purchase.
 */
class BillingProcessorModel(private val appBillingRepository: AppBillingRepository) : ViewModel() {

    /** Whether the user has premium access. Also callable as isUserPremium(). */
    @get:JvmName("isUserPremiumValue")
    val isUserPremium: Boolean
        get() = appBillingRepository.isPremiumUser

    fun isUserPremium(): Boolean = isUserPremium

    fun setPremiumUser1(value: Boolean) {
        appBillingRepository.isPremiumUser = value
    }

    /** Connects to the store, which then loads product details and restores purchases. */
    fun startConnection() = appBillingRepository.startConnection()

    fun startConnection1() = startConnection()

    /** Purchase and error events; also callable as isNewPurchaseAcknowledged(). */
    @get:JvmName("isNewPurchaseAcknowledgedFlow")
    val isNewPurchaseAcknowledged: Flow<Events<BillingModel>?>
        get() = appBillingRepository.isNewPurchaseAcknowledged

    fun isNewPurchaseAcknowledged(): Flow<Events<BillingModel>?> = isNewPurchaseAcknowledged

    suspend fun requestSkuDetailFlow(sku: String): Flow<InAppCompleteRequiredDetail?> =
        appBillingRepository.requestSkuDetailFlow(sku)

    suspend fun getSubscriptionYearOffer(): Flow<SubscriptionOfferModel?> =
        appBillingRepository.getSubscriptionYearOffer()

    val remoteSubscription: RemoteSubscription
        get() = appBillingRepository.getSubscriptionRemote

    val getOldImplementationMonthSku: String
        get() = appBillingRepository.getCurrentMonthSkuForOld

    val getOldImplementationYearSku: String
        get() = appBillingRepository.getCurrentYearSkuForOld

    /** Null when the product is not stored or is already owned. */
    suspend fun launchPurchaseSubscription(sku: String): BillingFlowParams? =
        appBillingRepository.launchPurchaseSubscription(sku)

    /** Null until startConnection has built the client. */
    val getBillingClient: BillingClient?
        get() = appBillingRepository.billingClient

    suspend fun getPurchaseItemSKU(): String = appBillingRepository.getPurchaseItemSKU()

    /** Tints the drawable (an icon of the purchase screens) with the app's accent colour. */
    fun updateColor(drawable: Drawable?, color: Int) {
        drawable?.let { DrawableCompat.setTint(it.mutate(), color) }
    }
}
