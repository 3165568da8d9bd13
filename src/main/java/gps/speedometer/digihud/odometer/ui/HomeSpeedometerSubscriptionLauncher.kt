/*
 * Opens the Play Store subscriptions page and closes the home drawer. The purchase SKU is read in
 * the calling coroutine. A Main-dispatcher coroutine then picks the link: premium users get their
 * own subscription, identified by SKU and package name, and everyone else gets the general
 * subscriptions list.
 */
package gps.speedometer.digihud.odometer.ui

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.launchSubscriptionPage(speedometer: HomeSpeedometer) {
    val sku: String =
        speedometer.billingModel.getPurchaseItemSKU()
    // Starting an activity and closing the drawer are UI work, hence Main. launch returns at once,
    // so the caller does not wait for the page to open.
    this.launch(Dispatchers.Main) {
        val subscriptionIntent: Intent = if (speedometer.billingModel.isUserPremium()) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=${speedometer.packageName}")
            )
        } else {
            Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")
            )
        }
        speedometer.startActivity(subscriptionIntent)
        speedometer.bindingHome?.drawerLayout?.close()

    }
}
