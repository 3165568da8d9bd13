// Stand-in for the Adapty SDK (not served here): the user's profile; the stand-in never gives it
// an active access level or subscription.
package com.adapty.models

class AdaptyProfile(
    val profileId: String,
    val accessLevels: Map<String, AccessLevel>,
    val subscriptions: Map<String, Subscription>
) {
    class AccessLevel(val id: String, val isActive: Boolean)

    class Subscription(val vendorProductId: String, val isActive: Boolean)
}
