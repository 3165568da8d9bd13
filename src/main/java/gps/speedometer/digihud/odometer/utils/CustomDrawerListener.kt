package gps.speedometer.digihud.odometer.utils

/**
 * Drawer open/close callbacks of DrawerToggle; both default to doing nothing.
 */
interface CustomDrawerListener {
    fun onDrawerClosed() {}
    fun onDrawerOpened() {}
}
