/*
 * Extends the billing client wrapper with lookups over locally stored SKU details and purchases,
 * and with a premium-status check. SKU lists come straight from the DAO as LiveData. checkIsInApp
 * reads the purchased items, sets the two premium flags through the wrapper's setters, then reads
 * them back through isPremiumAccount. Billing state events go out through a mutable LiveData that
 * is exposed to observers as a read-only LiveData.
 */
package com.fast.billingclient

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fast.adhelper.printNewLine
import com.fast.adhelper.utils.sharedPreferences
import com.fast.billingclient.model.BillingModel
import com.fast.billingclient.utils.BillingConstants
import com.fast.room.database.DataAccessObjects.SkuDetailsDao
import com.fast.room.database.Entities.SkuDetail
import com.fast.room.database.EventHandler.Events
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BillingRepository(
    private val context: Context, private val sharedPreferences: sharedPreferences,
    private val inAppInstance: SkuDetailsDao,
    private val remoteConfig: FirebaseRemoteConfig) :
    BillingClientWrapper(context,sharedPreferences,inAppInstance,remoteConfig) {

    /**
     * Mutable backing source for billing state events; billingProcessorObserverState hands the
     * same object to observers typed as read-only LiveData.
     */
    val _billingProcessorObserverState: MutableLiveData<Events<BillingModel>> = MutableLiveData()
    var billingProcessorObserverState: LiveData<Events<BillingModel>> = _billingProcessorObserverState


    fun subscriptionLists(): LiveData<List<SkuDetail>> {
        return inAppInstance.getSubscriptionSkuDetails()
    }
    fun PurchaseLists(): LiveData<List<SkuDetail>> {
        return inAppInstance.getInappSkuDetails()
    }

    /**
     * Reports online when the active network has a Wi-Fi, cellular, Ethernet or VPN transport.
     * With no active network the capabilities are null and the result is false. Only the transport
     * type is checked, not whether the connection actually works.
     */
    fun Context.isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    return true
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    return true
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    return true
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    return true
                }

            }
        }
        return false
    }

    fun checkIsInApp():Boolean{
        val listPurchase = inAppInstance.getPurchasedItems()
        if (!listPurchase.isNullOrEmpty()) {
            listPurchase.forEach {
                printNewLine("listPurchase is found")
                // Each item overwrites the flags in list order. For example, with purchases
                // [SUBSCRIPTION_SKUS[0], some other sku], the first item sets the in-app flag and
                // the second clears both flags, so the method returns false.
                when(it.sku){
                    BillingConstants.SUBSCRIPTION_SKUS[0]->{
                        setInApp(true)
                    }
                    BillingConstants.SUBSCRIPTION_SKUS[1]->{
                        setFullInApp(true)
                    }
                    else->{
                        setInApp(false)
                        setFullInApp(false)
                    }
                }
            }
        }else{
            printNewLine("listPurchase is empty")
            setInApp(false)
            setFullInApp(false)
        }
        return isPremiumAccount()
    }
    /**
     * True when either the in-app flag or the full in-app flag is set; each branch just returns
     * the flag that matched.
     */
    private fun isPremiumAccount():Boolean{
        return when {
            getInApp -> {
                getInApp
            }
            getFullInApp -> {
                getFullInApp
            }
            else -> {
                false
            }
        }
    }
    /**
     * Empty string when the DAO returns null.
     */
    val getPurchaseItem: String
        get() = inAppInstance.getPurchaseItem() ?: ""
}
