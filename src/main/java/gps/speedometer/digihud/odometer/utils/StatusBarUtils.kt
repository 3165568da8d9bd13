/*
 * Makes an activity draw edge to edge with a coloured strip under the status bar. It turns off
 * fitting system windows, adds a tagged view to the decor, and sets an insets listener on the
 * content that sizes the strip and pads the content. A repeat call adds no second strip.
 */
package gps.speedometer.digihud.odometer.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object StatusBarUtils {

    /**
     * Draws the app behind a transparent status bar and places a view of the status bar's height
     * at the top of the content, painted with the drawable or else the theme colour attribute.
     */
    fun applyEdgeToEdge(activity: Activity, background: Drawable?, @AttrRes colorAttr: Int) {
        val window = activity.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView as? ViewGroup ?: return
        val content = decor.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (decor.findViewWithTag<View>(STATUS_BAR_TAG) != null) return
        val statusView = View(activity).apply {
            tag = STATUS_BAR_TAG
            if (background != null) {
                this.background = background
            } else {
                val value = TypedValue()
                if (activity.theme.resolveAttribute(colorAttr, value, true)) setBackgroundColor(value.data)
            }
        }
        // The strip starts 0 high and gets its real height only when insets are first dispatched.
        decor.addView(statusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0))
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // For example, a 24 px status bar makes the strip 24 px tall and gives the content 24
            // px of top padding, so the content never lies under the bar.
            statusView.layoutParams = statusView.layoutParams.apply { height = bars.top }
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // The insets are returned unconsumed, so the content's children still receive them.
            insets
        }
    }

    private const val STATUS_BAR_TAG = "statusBarBackground"
}
