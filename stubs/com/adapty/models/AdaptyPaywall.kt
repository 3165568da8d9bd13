// Stand-in for the Adapty SDK (not served here): the paywall of a placement.
package com.adapty.models

class AdaptyPaywall(val placementId: String, val name: String, val locale: String)
