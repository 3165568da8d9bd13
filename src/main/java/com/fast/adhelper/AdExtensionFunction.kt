package com.fast.adhelper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.drawable.DrawableCompat
import com.fast.adhelper.listener.AdListenerHandler
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

private const val LOG_TAG = "AdHelper"

/**
 * Debug log line used all over the app and its libraries (Java: AdExtensionFunctionKt.printNewLine).
 */
fun printNewLine(message: String) {
    Log.d(LOG_TAG, message)
}

/**
 * Same log line with the message as receiver. A distinct JVM name, because both forms compile to
 * a static printNewLine(String).
 */
@JvmName("printNewLineExtension")
fun String.printNewLine() = printNewLine(this)

/**
 * Logs that an ad was requested; debuggable builds also show it as a toast.
 */
fun showAdLoadingMessage(context: Context, heading: String, network: String) {
    showDebugMessage(context, "$heading requested ($network)")
}

/**
 * Logs an ad's state change (requested, failed...); debuggable builds also show it as a toast.
 */
fun showAdLoadingMessage1(context: Context, title: String, status: String) {
    showDebugMessage(context, "$title: $status")
}

private fun showDebugMessage(context: Context, message: String) {
    printNewLine(message)
    if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        val appContext = context.applicationContext ?: context
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * True when the active network runs over wifi, cellular, ethernet or VPN.
 */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
}

/**
 * Recolours a drawable in place: shapes get a solid fill, other drawables a tint.
 */
fun updateColor(drawable: Drawable?, color: Int) {
    when (val mutable = drawable?.mutate()) {
        null -> {}
        is GradientDrawable -> mutable.setColor(color)
        is ColorDrawable -> mutable.color = color
        else -> DrawableCompat.setTint(mutable, color)
    }
}

/**
 * Builder entry for an AdMob banner: runs block on a createAd for this context.
 */
fun Context.createAD(block: createAd.() -> Unit): createAd = createAd(this).apply(block)

/**
 * Anchored adaptive banner size for the container's width (the screen width before layout).
 */
fun getAdaptiveAdSize(container: ViewGroup): AdSize {
    val metrics = container.resources.displayMetrics
    val widthPixels = if (container.width > 0) container.width else metrics.widthPixels
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
        container.context,
        (widthPixels / metrics.density).toInt()
    )
}

/**
 * Sets an AdListenerHandler, configured by block, as this banner's listener.
 */
fun AdView.SetListener(block: AdListenerHandler.() -> Unit) {
    adListener = AdListenerHandler().apply(block)
}

/**
 * Binds the ad to one of the custom_native* layouts wrapped in adView; the call-to-action takes
 * color.
 */
fun NativeAd.populateNativeAdView(adView: NativeAdView, color: Int) {
    bindNativeAd(this, this, adView, color)
    adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)?.also { it.mediaContent = mediaContent }
    adView.setNativeAd(this)
}

/**
 * Exit-sheet variant (bottom_exit_ad): the media is shown in the small ad_icon_fb slot.
 */
fun NativeAd.populateNativeAdView2(adView: NativeAdView, color: Int) {
    bindNativeAd(this, this, adView, color)
    val mediaView = adView.findViewById<MediaView>(R.id.ad_icon_fb) ?: adView.findViewById(R.id.ad_media)
    adView.mediaView = mediaView?.also { it.mediaContent = mediaContent }
    adView.setNativeAd(this)
}

/**
 * Animated layout (animated_ad): texts from nativeAd, icon from iconAd. Without an icon, or with
 * iconPlaceholder set, the letter placeholder shows the headline's first letter instead.
 */
fun populateNativeAdView1(
    nativeAd: NativeAd,
    iconAd: NativeAd,
    adView: NativeAdView,
    color: Int,
    iconPlaceholder: Boolean
) {
    bindNativeAd(nativeAd, iconAd, adView, color)
    val placeholder = adView.findViewById<TextView>(R.id.adIconPlaceholder)
    val showPlaceholder = iconPlaceholder || iconAd.icon?.drawable == null
    if (placeholder != null) {
        placeholder.text = nativeAd.headline?.take(1)?.uppercase() ?: ""
        placeholder.setTextColor(color)
        placeholder.visibility = if (showPlaceholder) View.VISIBLE else View.GONE
    }
    adView.findViewById<ImageView>(R.id.ad_app_icon)?.visibility =
        if (showPlaceholder && placeholder != null) View.GONE else View.VISIBLE
    adView.findViewById<AdChoicesView>(R.id.btn_adchoices)?.let { adView.adChoicesView = it }
    adView.setNativeAd(nativeAd)
}

/**
 * Fills the text, icon and call-to-action views the layout has, registers them with adView and
 * hides those the ad has no asset for.
 */
private fun bindNativeAd(nativeAd: NativeAd, iconAd: NativeAd, adView: NativeAdView, color: Int) {
    adView.findViewById<TextView>(R.id.ad_headline)?.let {
        it.text = nativeAd.headline
        adView.headlineView = it
    }
    (adView.findViewById<TextView>(R.id.ad_body) ?: adView.findViewById(R.id.bodyView))?.let {
        it.text = nativeAd.body
        it.visibility = if (nativeAd.body.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        adView.bodyView = it
    }
    adView.findViewById<TextView>(R.id.ad_call_to_action)?.let {
        it.text = nativeAd.callToAction
        it.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        it.backgroundTintList = ColorStateList.valueOf(color)
        adView.callToActionView = it
    }
    (adView.findViewById<ImageView>(R.id.ad_icon) ?: adView.findViewById(R.id.ad_app_icon))?.let {
        val icon = iconAd.icon?.drawable
        it.setImageDrawable(icon)
        it.visibility = if (icon == null) View.GONE else View.VISIBLE
        adView.iconView = it
    }
}
