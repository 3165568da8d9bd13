// Stand-in for the Adapty UI SDK (not served here): a plain paywall view with a button per product
// and a Close action. Choosing a product starts a purchase that always fails (no store here); Close
// reports AdaptyUI.Action.Close to the app's listener.
package com.adapty.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.ui.listeners.AdaptyUiDefaultEventListener
import com.adapty.ui.listeners.AdaptyUiTagResolver

class AdaptyPaywallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun showPaywall(
        viewConfiguration: AdaptyUI.LocalizedViewConfiguration,
        products: List<AdaptyPaywallProduct>?,
        eventListener: AdaptyUiDefaultEventListener,
        tagResolver: AdaptyUiTagResolver = AdaptyUiTagResolver { null }
    ) {
        removeAllViews()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        // Only the paywall's name becomes the title here and tagResolver is never called, whereas
        // the Adapty UI SDK lays the view out from the paywall's remote view configuration and
        // resolves custom tags in its texts through the resolver.
        column.addView(TextView(context).apply {
            text = viewConfiguration.paywall.name
            textSize = 20f
            gravity = Gravity.CENTER
        })
        products.orEmpty().forEach { product ->
            column.addView(Button(context).apply {
                text = product.localizedTitle
                setOnClickListener {
                    eventListener.onProductSelected(product, context)
                    eventListener.onPurchaseStarted(product, context)
                    eventListener.onPurchaseFailure(AdaptyError("Purchases are not available"), product, context)
                }
            })
        }
        column.addView(Button(context).apply {
            text = "Close"
            contentDescription = "Close"
            setOnClickListener { eventListener.onActionPerformed(AdaptyUI.Action.Close, context) }
        })
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
