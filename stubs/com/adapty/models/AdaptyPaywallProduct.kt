// Stand-in for the Adapty SDK (not served here): a product shown on a paywall; it can never be bought here.
package com.adapty.models

class AdaptyPaywallProduct(val vendorProductId: String, val localizedTitle: String, val paywallName: String)
