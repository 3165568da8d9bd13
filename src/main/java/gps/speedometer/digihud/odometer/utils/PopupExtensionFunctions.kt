/*
 * Shows the history_detail menu anchored to a view, styled with the PopupMenu theme. It tints
 * three item icons with the given colour and passes each clicked item to the callback. JvmName
 * sets the Java-visible class name to PopupExtensionKt.
 */
@file:JvmName("PopupExtensionKt")

package gps.speedometer.digihud.odometer.utils

import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu

import gps.speedometer.digihud.odometer.R

fun View.openPopupOptionMenu(
    primaryColor: Int,
    callBack: (item: MenuItem) -> Unit
) {
    val wrapper: Context = ContextThemeWrapper(context, R.style.PopupMenu)
    val popup: PopupMenu = PopupMenu(wrapper, this)
    popup.inflate(R.menu.history_detail)
    // Safe calls skip tinting when an item or its icon is absent.
    popup.menu.findItem(R.id.actionRename)?.icon?.setTint(primaryColor)
    popup.menu.findItem(R.id.actionDelete)?.icon?.setTint(primaryColor)
    popup.menu.findItem(R.id.actionShare)?.icon?.setTint(primaryColor)

    popup.setOnMenuItemClickListener {
        callBack(it)
        // Returning true marks every click as handled.
        return@setOnMenuItemClickListener true
    }

    // Shown through MenuPopupHelper so the item icons are displayed
    val menuHelper: MenuPopupHelper = MenuPopupHelper(wrapper, popup.menu as MenuBuilder, this)
    menuHelper.setForceShowIcon(true)
    menuHelper.gravity = Gravity.END
    menuHelper.show()

}
