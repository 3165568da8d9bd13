/*
 * Holds an AppBillingRepository passed at construction and declares no members of its own.
 */
package gps.speedometer.digihud.odometer.koin

import com.fast.billingclient.AppBillingRepository

class SubscriptionYearOfferUseCase constructor(private  val billingRepository: AppBillingRepository) {
}
