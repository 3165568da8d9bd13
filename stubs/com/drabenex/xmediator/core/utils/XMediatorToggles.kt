// Stand-in for the XMediator ad mediation SDK (not served here): its feature switches.
package com.drabenex.xmediator.core.utils

object XMediatorToggles {
    /** A load of a placement that is already loaded sends its load result to listeners again. */
    var isResendLoadCallbackEnabled: Boolean = true
}
