/*
 * Gives empty bodies to the AppOpenAdEventListener callbacks shown here, so an implementer
 * overrides only the ad events it cares about.
 */
package gps.speedometer.digihud.odometer.AdUtils

import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData

interface DefaultAdEvents : AppOpenAdEventListener {

    override fun onAdShown() {
    }

    override fun onAdFailedToShow(adError: AdError) {
    }

    override fun onAdDismissed() {
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
    }
}
