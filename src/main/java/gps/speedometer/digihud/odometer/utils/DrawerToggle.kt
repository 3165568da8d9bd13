/*
 * Wraps ActionBarDrawerToggle so a screen can react to the drawer opening and closing while the
 * toggle keeps doing its own work; the listener is optional and is set after construction.
 */
package gps.speedometer.digihud.odometer.utils

import android.app.Activity
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The toolbar's drawer toggle that also reports open and close to a CustomDrawerListener.
 */
class DrawerToggle(
    activity: Activity,
    drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    @StringRes openDrawerContentDescRes: Int,
    @StringRes closeDrawerContentDescRes: Int
) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    /**
     * Only one listener is held: a later setListener replaces the earlier one, and events are
     * ignored until one is set.
     */
    private var listener: CustomDrawerListener? = null

    fun setListener(listener: CustomDrawerListener) {
        this.listener = listener
    }

    override fun onDrawerOpened(drawerView: View) {
        // Super runs first, so the toggle has updated before the listener hears the event.
        super.onDrawerOpened(drawerView)
        listener?.onDrawerOpened()
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        listener?.onDrawerClosed()
    }
}
