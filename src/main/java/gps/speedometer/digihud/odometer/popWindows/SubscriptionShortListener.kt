/*
 * Callback a host registers to learn that the user claimed the short subscription offer.
 */
package gps.speedometer.digihud.odometer.popWindows

interface SubscriptionShortListener {
    fun onClaimClick()
}
