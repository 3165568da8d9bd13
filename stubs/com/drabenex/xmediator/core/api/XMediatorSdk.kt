// Stand-in for the XMediator ad mediation SDK (not served here): ad formats and the SDK state the
// app reads.
package com.drabenex.xmediator.core.api

import com.drabenex.xmediator.core.api.entities.ConsentInformation

/** Format marker of app-open ads. */
object AppOpen

/** Format marker of interstitial ads. */
object Interstitial

object Banner {
    enum class Size(val width: Int, val height: Int) { Phone(320, 50), Tablet(728, 90), MREC(300, 250) }
}

object XMediatorSdk {
    /** The consent information given at start; null before the SDK starts. */
    internal var consentInformation: ConsentInformation? = null

    @JvmStatic
    fun getConsentInformation(): ConsentInformation? = consentInformation
}
