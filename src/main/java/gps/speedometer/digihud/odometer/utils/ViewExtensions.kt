@file:JvmName("ViewExtensionsKt")

package gps.speedometer.digihud.odometer.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.devs.vectorchildfinder.VectorChildFinder

import gps.speedometer.digihud.odometer.enums.RideState

import timber.log.Timber

/** Moves the toast to the middle of the screen. */
fun Toast.ChangePosition() {
    setGravity(Gravity.CENTER, 0, 0)
}

@JvmName("changePositionOf")
fun ChangePosition(toast: Toast) = toast.ChangePosition()

/** Lays the screen out again after its orientation was requested. */
fun AppCompatActivity.ImplementLayout() {
    window?.decorView?.let {
        it.requestApplyInsets()
        it.requestLayout()
    }
}

/**
 * Recolours the named path of a vector drawable in an ImageView; on a SwitchCompat the thumb and
 * track take the colour when checked.
 */
fun View.changePathColor(pathName: String = "pathAppColor", drawable: Int, color: Int) {
    when (this) {
        is ImageView -> runCatching {
            VectorChildFinder(context, drawable, this).findPathByName(pathName).fillColor = color
            invalidate()
        }.onFailure { it.printStackTrace() }

        is SwitchCompat -> {
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            thumbTintList = ColorStateList(states, intArrayOf(color, Color.LTGRAY))
            trackTintList = ColorStateList(
                states, intArrayOf(ColorUtils.setAlphaComponent(color, 120), Color.GRAY)
            )
        }
    }
}

/**
 * Puts the icon at compound position pos (0 start, 1 top, 2 end, 3 bottom): the part up to
 * percent is drawn in the fill colour, the rest in the empty colour.
 */
private fun TextView.drawPercentIcon(icon: Int, @ColorRes fill: Int, @ColorRes empty: Int, percent: Int, pos: Int) {
    val base = ContextCompat.getDrawable(context, icon) ?: return
    fun tinted(@ColorRes color: Int): Drawable = DrawableCompat.wrap(base.constantState?.newDrawable()?.mutate() ?: base.mutate()).apply {
        DrawableCompat.setTint(this, ContextCompat.getColor(context, color))
    }
    val clip = ClipDrawable(tinted(fill), Gravity.START, ClipDrawable.HORIZONTAL)
    clip.level = percent.coerceIn(0, 100) * 100
    val layer = LayerDrawable(arrayOf(tinted(empty), clip))
    layer.setBounds(0, 0, base.intrinsicWidth, base.intrinsicHeight)
    val drawables = compoundDrawablesRelative
    drawables[pos.coerceIn(0, 3)] = layer
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3])
}

fun TextView.changePathColorsSatellite(icon: Int, fill: Int, empty: Int, count: Int, pos: Int) =
    drawPercentIcon(icon, fill, empty, count, pos)

fun TextView.changePathColorsBattery(icon: Int, green: Int, red: Int, percent: Int, pos: Int) =
    drawPercentIcon(icon, green, red, percent, pos)

fun getHeightScreen(activity: Activity): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun getWidthScreen(activity: Activity): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * Ride buttons: when stopped only the start button shows; while running or paused the stop and
 * pause buttons show, the pause button selected while paused.
 */
fun implementStartStopPause(startStopPause: View, stopTrip: View, startPause: View, state: RideState) {
    startStopPause.visibility = if (state == RideState.Stop) View.VISIBLE else View.GONE
    stopTrip.visibility = if (state == RideState.Stop) View.GONE else View.VISIBLE
    startPause.visibility = if (state == RideState.Stop) View.GONE else View.VISIBLE
    startPause.isSelected = state == RideState.Pause
}

fun implementStartStopPause(fragment: Fragment, startStopPause: View, stopTrip: View, startPause: View, state: RideState) {
    if (fragment.isAdded) implementStartStopPause(startStopPause, stopTrip, startPause, state)
}

/** The same states as implementStartStopPause, with the shown buttons faded in. */
fun implementStartStopPauseAnimation(startStopPause: View, stopTrip: View, startPause: View, state: RideState) {
    implementStartStopPause(startStopPause, stopTrip, startPause, state)
    listOf(startStopPause, stopTrip, startPause).filter { it.visibility == View.VISIBLE }.forEach {
        it.alpha = 0f
        it.animate().alpha(1f).setDuration(250).start()
    }
}

fun implementStartStopPauseAnimation(fragment: Fragment, startStopPause: View, stopTrip: View, startPause: View, state: RideState) {
    if (fragment.isAdded) implementStartStopPauseAnimation(startStopPause, stopTrip, startPause, state)
}

/** Runs the block with the host activity only while the fragment is attached to a live one. */
fun Fragment.isAlive(block: (FragmentActivity) -> Unit) {
    val host = activity ?: return
    if (isAdded && !host.isFinishing && !host.isDestroyed) block(host)
}

fun Activity.isAliveActivity(): Boolean = !isFinishing && !isDestroyed

/** Analytics event: the event name is the tag, so EventsTree sends it to Firebase Analytics. */
fun log(event: String, action: String, send: Boolean) {
    if (send) Timber.tag(event).i(action)
}

fun log1(event: String, description: String, send: Boolean) = log(event, description, send)

@JvmName("log1Of")
fun String.log1(description: String, send: Boolean) = log(this, description, send)

fun Activity.setStatusBarColor(@ColorRes color: Int) {
    window?.statusBarColor = ContextCompat.getColor(this, color)
}

/** Shows HTML text in the view with its links clickable. */
fun Context.setTextViewHTML(textView: TextView, html: String) {
    textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    textView.movementMethod = LinkMovementMethod.getInstance()
}
