// Stand-in for the Yandex Mobile Ads SDK (not served here): initialisation succeeds and requests
// succeed at once with blank placeholder ads.
package com.yandex.mobile.ads.common

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

internal val mainHandler get() = Handler(Looper.getMainLooper())

/** The placeholder shown where an ad would be. */
internal fun adLabel(context: Context) = TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER }

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        mainHandler.post { listener.onInitializationCompleted() }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

class ImpressionData(val rawData: String)

/** The activity the SDK shows full-screen ads in. */
class AdActivity : Activity()
