/*
 * Extension helpers that build and show AlertDialogs, switch the system bars between hidden and
 * visible, format and parse dd/MM/yyyy dates, and request location or notification permissions.
 * Every dialog helper follows the same order: configure the builder, create, show, then recolor
 * the buttons and size the window. Buttons only exist after show(), so the coloring must come
 * after it. The permission helpers first run the caller's block on the activity's handler. They
 * then start collecting the request's result flow in a coroutine before sending the request, and
 * map each result to onGranted, onDenied or a popup that leads to the app's system settings page.
 */
package gps.speedometer.digihud.odometer.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.fast.adhelper.printNewLine
import com.fast.adhelper.PermissionHandle
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.allPermanentlyDenied
import com.fondesa.kpermissions.allShouldShowRationale
import com.fondesa.kpermissions.coroutines.flow
import com.fondesa.kpermissions.extension.permissionsBuilder

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.adapter.SingleChoiceAdapter
import gps.speedometer.digihud.odometer.databinding.SpeedAlertPopupBinding
import gps.speedometer.digihud.odometer.languageOptions.OnItemClicked

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Shows a single-choice list and reports the chosen index only when OK is pressed. A non-null
 * message replaces the list entirely. A context that is not a BaseActivity gets neither list nor
 * message, so OK then reports selectedIndex unchanged.
 */
fun Context.openDialogSingleChoice(
    title: String, arrayList: Array<String>,
    selectedIndex: Int = 0, message: String? = null, callBack: ((Int) -> Unit)? = null
) {
    // Starts at selectedIndex, so pressing OK without tapping anything reports the initial index;
    // for example, selectedIndex 2 gives callBack(2).
    var currentSelectPosition = selectedIndex
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    if (message!=null){
        builder.setMessage(message)
    }else{
        // The adapter needs the BaseActivity preference for its selector color, which is why the
        // list only appears for that context type.
        if (this is BaseActivity<*,*>){
            val adapter= SingleChoiceAdapter(
                arrayList, selectedIndex,
                this.preference.getSelectorColor
            )
            // Only updates the captured position. Cancel never reads it, so a tap followed by
            // Cancel leaves no trace.
            adapter.setOnItemSelected(object : OnItemClicked{
                override fun onItemSelected(position: Int) {
                    printNewLine("SingleChoice selection $position")
                    currentSelectPosition=position
                }
            })
            // No click listener, so tapping an item does not dismiss the dialog
            builder.setAdapter(adapter, null)
        }
    }
    builder.setNegativeButton(
        builder.context.getText(R.string.cancel)
    ) { dialog, _ ->
        dialog.dismiss()
    }
    builder.setPositiveButton(
        builder.context.getText(R.string.ok)
    ) { dialog, _ ->
        callBack?.invoke(currentSelectPosition)
        dialog.dismiss()
    }
    // getButton returns null until the dialog is shown, which is why the buttons are colored after
    // show() and reached through safe calls.
    val dialog = builder.create()
    dialog.show()
    // The positive color comes from the user's preference when available; otherwise it falls back
    // to a fixed color resource.
    if (this is BaseActivity<*, *>) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(this.preference.getCurrentColor)
    } else {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.changeButtonColor(R.color.icon_white1)
    }
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(R.color.grey_white)
    // 0.9 of the screen width, and a height of 0.0 meaning wrap content; on a 1080 px wide screen
    // the dialog is 972 px wide.
    dialog.setWidthHeight(0.9,0.0, R.color.round_color2)
}
/**
 * Sizes the dialog window relative to the screen. For example, on a 1080×2400 screen, 0.9 and 0.5
 * give 972×1200 px. backgroundColor is a resource id, not a color int, and is applied as the
 * window background drawable.
 */
fun AlertDialog.setWidthHeight(widthPercentage: Double = 1.0, heightPercentage: Double = 1.0, backgroundColor: Int= R.color.item_card_background) {
    val displayMetrics = context.resources.displayMetrics
    val dialogWidth = (displayMetrics.widthPixels * widthPercentage).toInt()
    val dialogHeight = (displayMetrics.heightPixels * heightPercentage).toInt()

    // Exactly 0.0 is the marker for wrap content. Any other fraction, even a tiny one like 0.01,
    // becomes a fixed pixel height.
    if (heightPercentage==0.0){
        window?.setLayout(dialogWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
    }else{
        window?.setLayout(dialogWidth,dialogHeight)
    }
    window?.setBackgroundDrawableResource(backgroundColor)
}
/**
 * Shows the caller's speed-limit layout and passes the entered number to callBack. binding.root
 * becomes the dialog's content, so it must not already have a parent view.
 */
fun Context.openSpeedAlertPopup(
    binding: SpeedAlertPopupBinding, callBack: ((Int) -> Unit)?
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(R.string.enter_max_speed_limit)
    builder.setView(binding.root)
    builder.setNegativeButton(
        builder.context.getText(R.string.cancel)
    ) { dialog, _ ->
        dialog.dismiss()
    }
    builder.setPositiveButton(
        builder.context.getText(R.string.ok)
    ) { dialog, _ ->
        val speedLimit = binding.editWarnLimit.text
        // An empty field only shows a toast, and callBack is not invoked.
        if (speedLimit.isNullOrEmpty()) {
            this.toast(R.string.enter_max_speed)
        } else {
            // toInt expects the field to hold a decimal number within Int range; other text, such
            // as a value over 2147483647, throws NumberFormatException.
            callBack?.invoke(speedLimit.toString().toInt())
            dialog.dismiss()
        }
    }
    val dialog = builder.create()
    dialog.show()
    if (this is BaseActivity<*, *>) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(this.preference.getCurrentColor)
    } else {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.changeButtonColor(R.color.icon_white1)
    }
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(R.color.grey_white)
    // Returned so the caller can keep a reference and dismiss or check it later.
    return dialog
}

/**
 * Builds an EditText in code, prefilled with name, and hands the trimmed text to callBack when the
 * positive button is pressed. positiveButtonColor is a color int applied directly, while
 * negativeButtonColor is a color resource resolved by changeButtonColor.
 */
fun Context.openRenameTripPopup(
    @StringRes title: Int,
    name: String,
    @StringRes positiveButton: Int,
    @ColorInt positiveButtonColor: Int,
    @StringRes negativeButton: Int? = null,
    @ColorRes negativeButtonColor: Int? = R.color.grey_white,
    callBack: (String) -> Unit
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    val container = LinearLayout(this)
    val containerParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Horizontal margins come from an sdp dimension that scales with the screen; the vertical
    // margins are 10 raw pixels.
    containerParams.setMargins(
        resources.getDimensionPixelOffset(
            com.intuit.sdp.R.dimen._15sdp
        ), 10, resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._15sdp), 10
    )
    val editText = EditText(this)
    // This is the same object as containerParams, not a copy, so the margins set above apply to
    // the EditText inside the container.
    val editTextParams = containerParams
    editText.layoutParams = editTextParams
    editText.gravity= Gravity.TOP or Gravity.LEFT
    editText.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
    // TextView filters also run on setText, so a prefilled name longer than 56 characters is cut
    // to 56.
    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(56))
    editText.maxLines=2
    // The hint repeats the name so it stays visible if the user clears the field.
    editText.hint = name
    editText.setText(name)
    editText.background.setColorFilter(resources.getColor(com.fast.adhelper.R.color.textColorSetting),
        PorterDuff.Mode.SRC_ATOP)
    editText.textSize = builder.context.convertSpToPx(7f)
    // textCursorDrawable can only be set from API 29, so older devices keep the theme cursor.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        editText.textCursorDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.cursor_color
        )
    }
    container.addView(editText,editTextParams)
    builder.setView(container)
    // Text is trimmed before it is returned, so "  Trip 1 " arrives as "Trip 1". An all-blank
    // entry arrives as an empty string.
    builder.setPositiveButton(
        positiveButton
    ) { dialog, _ ->
        callBack.invoke(editText.text.trim().toString())
        dialog.dismiss()
    }
    // The negative button is optional; without a label, the dialog only has the positive button.
    if (negativeButton!=null){
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            dialog.dismiss()
        }
    }
    val dialog = builder.create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
    if (negativeButtonColor!=null){
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(negativeButtonColor)
    }
    dialog.setWidthHeight(0.9,0.0, R.color.round_color2)
    return dialog
}

/**
 * Converts sp to pixels using the display density and the user's font scale; for example, 7 sp at
 * density 3 with font scale 1 gives 21 px.
 */
fun Context.convertSpToPx(sp: Float): Float {
    val metrics = resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        metrics
    )
}
/**
 * Yes/no dialog. callBack runs only on the positive button and onCancel only on the negative
 * button; closing with back or an outside tap calls neither.
 */
fun Context.openConfirmationPopup(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    @ColorInt positiveButtonColor: Int,
    @StringRes negativeButton: Int? = null,
    @ColorRes negativeButtonColor: Int? = R.color.grey_white,
    callBack: () -> Unit, onCancel: (() -> Unit)? = null
): AlertDialog {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setPositiveButton(positiveButton) { dialog, _ ->
        callBack.invoke()
        dialog.dismiss()
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            onCancel?.invoke()
            dialog.dismiss()
        }
    }
    val dialog = builder.create()
    dialog.show()
    // The positive color is a color int set as is, unlike the negative one, which is a resource
    // id.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
    if (negativeButtonColor != null)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(negativeButtonColor)

    dialog.setWidthHeight(0.9,0.0, R.color.round_color2)
    return dialog
}
/**
 * Shows a caller-supplied view with a positive and an optional negative button. Nothing is
 * returned, so the caller cannot dismiss it from code. backgroundColor lets the caller replace the
 * default window background resource.
 */
fun Context.openGenericCustomPopup(
    @StringRes title: Int,
    view: View,
    @StringRes positiveButton: Int,
    @ColorInt positiveButtonColor: Int,
    @StringRes negativeButton: Int? = null,
    @ColorRes negativeButtonColor: Int? = R.color.grey_white,
    backgroundColor: Int = R.color.round_color2,
    callBack: () -> Unit,
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setView(view)
    builder.setPositiveButton(positiveButton) { dialog, _ ->
        callBack.invoke()
        dialog.dismiss()
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            dialog.dismiss()
        }
    }

    val dialog = builder.create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
    if (negativeButtonColor != null)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(negativeButtonColor)
    dialog.setWidthHeight(0.9,0.0, backgroundColor)

}

/**
 * Same as openGenericCustomPopup, plus onDismiss. Because onDismiss runs on every close, a
 * positive tap runs callBack and then onDismiss.
 */
fun Context.openSettingCustomPopup(
    @StringRes title: Int,
    view: View,
    @StringRes positiveButton: Int,
    @ColorInt positiveButtonColor: Int,
    @StringRes negativeButton: Int? = null,
    @ColorRes negativeButtonColor: Int? = R.color.grey_white,
    backgroundColor: Int = R.color.round_color2,
    callBack: () -> Unit,onDismiss: () -> Unit
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setView(view)
    builder.setPositiveButton(positiveButton) { dialog, _ ->
        callBack.invoke()
        dialog.dismiss()
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            dialog.dismiss()
        }
    }
    // A dismiss listener set on the builder carries over to the created dialog and fires for
    // buttons, back press and outside taps alike.
    builder.setOnDismissListener {
        onDismiss.invoke()
    }
    val dialog = builder.create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
    if (negativeButtonColor != null)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(negativeButtonColor)
    dialog.setWidthHeight(0.9,0.0, backgroundColor)

}

/**
 * Shows a caller-supplied view with a positive button that runs callBack and an optional negative
 * button, sized to 0.9 of the screen width with wrap-content height.
 */
fun Context.openSubscriptionOffer(
    @StringRes title: Int,
    view: View,
    @StringRes positiveButton: Int,
    @ColorInt positiveButtonColor: Int,
    @StringRes negativeButton: Int? = null,
    @ColorRes negativeButtonColor: Int? = R.color.grey_white,
    backgroundColor: Int = R.color.round_color2,
    callBack: () -> Unit,onDismiss: () -> Unit
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setView(view)
    builder.setPositiveButton(positiveButton) { dialog, _ ->
        callBack.invoke()
        dialog.dismiss()
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton) { dialog, _ ->
            dialog.dismiss()
        }
    }
    val dialog = builder.create()
    dialog.show()
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(positiveButtonColor)
    if (negativeButtonColor != null)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.changeButtonColor(negativeButtonColor)
    dialog.setWidthHeight(0.9,0.0, backgroundColor)

}

/**
 * Resolves a color resource for the button text and resets letter spacing to 0, which affects the
 * label width.
 */
private fun Button.changeButtonColor(@ColorRes id: Int) {
    this.setTextColor(ContextCompat.getColor(this.context, id))
    this.letterSpacing = 0f
}

/**
 * Legacy full-screen mode based on system UI flags. IMMERSIVE_STICKY lets swiped-in bars show
 * briefly and hide again, and FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
 */
fun AppCompatActivity.hideNavigationSystem1() {
    this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    val uiOptions: Int = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LOW_PROFILE
    this.window.decorView.systemUiVisibility = uiOptions
    this.actionBar?.hide()
    this.supportActionBar?.hide()
    // From API 28 on, content is allowed to draw into the display cutout on the short edges.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.window?.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

}
/**
 * Hides the system bars through the insets APIs. The work is posted to the decor view so it runs
 * on a later UI pass, after the decor view has been attached, rather than during the current call.
 */
fun AppCompatActivity.hideNavigationSystem() {
    printNewLine( "hideNavigationSystem is calling" )

    this.window?.decorView?.post {
        this.window?.let {
            this.remove(it)
            printNewLine( "hideNavigationSystem window is calling" )
        }

    }
}

/**
 * Hides the action bars and all system bars, letting content draw edge to edge. API 30 and above
 * use the platform insets controller; lower levels use the androidx compat controller. In both
 * cases a swipe brings the bars back temporarily.
 */
private fun AppCompatActivity.remove(window: Window) {
    this.actionBar?.hide()
    this.supportActionBar?.hide()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.let {
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
    } else {
        @Suppress("DEPRECATION")
        WindowCompat.getInsetsController(window, window.decorView)?.let {
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            it.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window?.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
/**
 * Restores the system bars and fitting to them. With isHide, only the status bar stays hidden
 * while the navigation bar is shown. actionBarHide decides separately whether the action bars are
 * shown or hidden.
 */
private fun AppCompatActivity.show(window: Window, isHide: Boolean, actionBarHide: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.setDecorFitsSystemWindows(true)
        window.insetsController?.let {
            it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (isHide) {
                it.hide(WindowInsetsCompat.Type.statusBars())
                it.show(WindowInsetsCompat.Type.navigationBars())
            } else {
                it.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView)?.let {
            it.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (isHide) {
                it.hide(WindowInsetsCompat.Type.statusBars())
                it.show(WindowInsetsCompat.Type.navigationBars())
            } else {
                it.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    } else {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        @Suppress("DEPRECATION")
        WindowCompat.getInsetsController(window, window.decorView)?.let {
            it.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (isHide) {
                it.hide(WindowInsetsCompat.Type.statusBars())
                it.show(WindowInsetsCompat.Type.navigationBars())
            } else {
                it.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    if (!actionBarHide) {
        this.actionBar?.show()
        this.supportActionBar?.show()
    } else {
        this.actionBar?.hide()
        this.supportActionBar?.hide()
    }
}
/**
 * Clears the no-limits flag and sets only layout flags, so the bars become visible while content
 * still lays out behind them; the cutout mode returns to the default.
 */
fun AppCompatActivity.showNavigationSystem1() {
    this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    val uiOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    this.window.decorView.systemUiVisibility = uiOptions
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        this.window?.attributes?.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
    }
}

/**
 * Formats epoch milliseconds as dd/MM/yyyy in the device's default time zone. A new formatter is
 * built on each call, so nothing is shared between threads.
 */
fun Long.CurrentDate1(): String {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    return  dateFormat.format(Date(this))
}

/**
 * A null receiver throws at the !! operator, and text that does not match the pattern throws
 * ParseException. The formatter is lenient, so a day of 32 rolls over into the next month instead
 * of failing.
 */
fun String?.ConvertIntoDate1(): Date {
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    return dateFormat.parse(this!!)!!
}

/**
 * Call on each button of a group with the checked id: the matching button gets background_color
 * and every other button gets light_grey.
 */
fun RadioButton.changeColor(id: Int) {
    this.setTextColor(
        ContextCompat.getColor(
            this.context,
            if (id == this.id) R.color.background_color
            else R.color.light_grey
        )
    )
}
/**
 * The caller's block first configures the activity's handler, which then receives the outcome. The
 * collector is launched before send(), so the result of this request reaches it, and each emitted
 * result is mapped to exactly one branch.
 */
fun BaseActivity<*,*>.requestPermissionLocation(callback: (PermissionHandle.() -> Unit)){
    handler.callback()
    val request = this.permissionsBuilder(
        ACCESS_COARSE_LOCATION,
        ACCESS_FINE_LOCATION,
    ).build()
    this.launch {
        request.flow().collect { result ->
            if (result.allGranted()) {
                log("Allow_GPS_Permission", "Success", true)
                handler.onGranted ()
            } else if (result.allPermanentlyDenied()) {
                printNewLine("$screenHeading permission Permanently Denied")
                openConfirmationPopup(
                    title = com.belrivio.firebase.R.string.required_permission,
                    message = com.belrivio.firebase.R.string.message_permission,
                    positiveButton = R.string.settings,
                    positiveButtonColor = preference.getCurrentColor,
                    negativeButton = android.R.string.cancel,
                    callBack = {
                        permissionSettingResult?.let {
                            // The package URI points the details-settings screen at this app. If
                            // permissionSettingResult is null, tapping Settings does nothing.
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", this@requestPermissionLocation.packageName, null)
                            intent.data = uri
                            permissionSettingResult?.launch(intent)
                        }
                    }, onCancel = {
                        handler.onDenied()
                    }
                )
            } else if (result.allShouldShowRationale()) {
                printNewLine("$screenHeading permission Should Show Rationale")
                handler.onDenied()
            } else {
                handler.onDenied()
            }
        }
    }
    log("Show_Location_Permission_Screen", "Show", true)
    request.send()
}

/**
 * Same flow as requestPermissionLocation, for POST_NOTIFICATIONS alone and without analytics
 * logging.
 */
fun BaseActivity<*,*>.requestPermissionNotification(callback: (PermissionHandle.() -> Unit)){
    handler.callback()
    val request = this.permissionsBuilder(
        POST_NOTIFICATIONS,
    ).build()
    this.launch {
        request.flow().collect { result ->
            if (result.allGranted()) {
                handler.onGranted ()
            } else if (result.allPermanentlyDenied()) {
                printNewLine("$screenHeading permission Permanently Denied")
                openConfirmationPopup(
                    title = com.belrivio.firebase.R.string.required_permission,
                    message = com.belrivio.firebase.R.string.message_permission,
                    positiveButton = R.string.settings,
                    positiveButtonColor = preference.getCurrentColor,
                    negativeButton = android.R.string.cancel,
                    callBack = {
                        permissionSettingResult?.let {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            val uri = Uri.fromParts("package", this@requestPermissionNotification.packageName, null)
                            intent.data = uri
                            // Set before launching settings, so it is already true when the
                            // settings result returns through permissionSettingResult.
                            isNotificationPermission = true
                            permissionSettingResult?.launch(intent)
                        }
                    }, onCancel = {
                        handler.onDenied()
                    }
                )
            } else if (result.allShouldShowRationale()) {
                printNewLine("$screenHeading permission Should Show Rationale")
                handler.onDenied()
            } else {
                handler.onDenied()
            }
        }
    }
    // Sent only after the collector has been launched above.
    request.send()
}
