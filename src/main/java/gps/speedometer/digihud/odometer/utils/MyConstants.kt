/*
 * Holds process-wide mutable values: three Adapty caches, which loadPaywall fills only for the
 * default placement, plus plain string keys and placement ids.
 */
package gps.speedometer.digihud.odometer.utils

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.AdaptyUI

object MyConstants {
    /**
     * Each cache stays null until its fetch step succeeds.
     */
    var adapty_product_Defualt: List<AdaptyPaywallProduct>? = null
    var adapty_paywall_Default: AdaptyPaywall? = null
    var adapty_config_defualt:AdaptyUI.LocalizedViewConfiguration? = null
    @JvmField var PAYWALL_TYPE: String = "paywall_type"
    @JvmField var PLACEMENT_DEFAULT: String = "default"
    @JvmField var PLACEMENT_SPECIAL: String = "special_offer"
    @JvmField var FROM: String = "from"
    @JvmField var FROM_ONBOARDING: String = "onboarding"
}
