// Stand-in for the Adapty UI SDK (not served here): the view configuration of a paywall and the
// actions its view reports.
package com.adapty.ui

import android.os.Handler
import android.os.Looper
import com.adapty.models.AdaptyPaywall
import com.adapty.utils.AdaptyResult

object AdaptyUI {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getViewConfiguration(forPaywall: AdaptyPaywall, callback: (AdaptyResult<LocalizedViewConfiguration>) -> Unit) {
        mainHandler.post { callback(AdaptyResult.Success(LocalizedViewConfiguration(forPaywall))) }
    }

    class LocalizedViewConfiguration internal constructor(val paywall: AdaptyPaywall)

    sealed class Action {
        object Close : Action()
    }
}
