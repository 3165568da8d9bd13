/*
 * Builds modal detail dialogs from data-binding layouts and sizes dialogs relative to the screen.
 * Both popup functions detach the bound root view from any earlier parent. They then fill its
 * detail label from a formatted string resource parsed as HTML and show a dialog that cannot be
 * cancelled. Last, they set it to 90% of the screen width with wrapped height. With a null binding
 * they show nothing and return null.
 */
package com.fast.billingclient.utils

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.ViewGroup
import com.fast.adhelper.printNewLine
import com.fast.billingclient.TagHandlers
import com.fast.billingclient.databinding.BillingDetailBinding
import com.fast.billingclient.databinding.PerformanceAppDetailBinding
import com.belrivio.firebase.R

fun Context.openBillingPopup(binding: BillingDetailBinding?): AlertDialog?{
    binding?.let { binding ->
        if (binding.root.parent!=null && binding.root.parent is ViewGroup)
            (binding.root.parent as ViewGroup).removeView(binding.root)
        val builder = AlertDialog.Builder(this)
        builder.setView(binding.root)
        // Six detail strings fill the detail_list_html template; the template's placeholders
        // decide their positions.
        val html = String.format(getString(R.string.detail_list_html), getString(R.string.detail_1), getString(R.string.detail_2), getString(R.string.detail_3), getString(R.string.detail_4), getString(R.string.detail_5), getString(R.string.detail_6))

        printNewLine("Format Link is $html")

        // API 24 and newer use the flags overload; older versions use the three-argument overload
        // with no image getter and a TagHandlers instance.
        binding.lblDetail.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            android.text.Html.fromHtml(html, null, TagHandlers())
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        // Applied after show(); a height fraction of 0.0 makes the height wrap its content.
        dialog.setWidthHeight(0.9, 0.0)
        return dialog


    }
    return null

}



fun AlertDialog.setWidthHeight(widthPercentage: Double = 1.0, heightPercentage: Double = 1.0) {
    // Example: on a 1080-pixel-wide screen, 0.9 gives 972; toInt drops any fraction.
    val width = (context.resources.displayMetrics.widthPixels * widthPercentage).toInt()
    val height = (context.resources.displayMetrics.heightPixels * heightPercentage).toInt()
    // Zero is read as wrap content, not as a zero-pixel window; any other fraction, even one above
    // 1.0, is used as computed.
    if(heightPercentage == 0.0) {
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }else{
        window?.setLayout(width, height)
    }
    // A transparent window background lets the layout's own background show instead of the default
    // window background.
    window?.setBackgroundDrawableResource(android.R.color.transparent)
}

/**
 * Same flow as openBillingPopup, but with the performance heading and six format arguments (performance_message1 places them).
 */
fun Context.openAppNotWorkingPopup(binding: PerformanceAppDetailBinding?): AlertDialog?{
    binding?.let {
        if (it.root.parent!=null && it.root.parent is ViewGroup)
            (it.root.parent as ViewGroup).removeView(it.root)
        // Unlike openBillingPopup, this function sets the heading from code.
        it.lblHeading.text = getString(R.string.improper_performance)
        val builder = AlertDialog.Builder(this)
        builder.setView(it.root)
        val html = String.format(
                getString(R.string.performance_message1),
                getString(R.string.message_1),
                getString(R.string.message_list_1),
                getString(R.string.message_list_2),
                getString(R.string.message_list_3),
                getString(R.string.message_list_4),
                getString(R.string.message_2)
            )
        it.lblDetail.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            android.text.Html.fromHtml(html, null, TagHandlers())
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
        dialog.setWidthHeight(0.9, 0.0)
        return dialog
    }
    return null

}
