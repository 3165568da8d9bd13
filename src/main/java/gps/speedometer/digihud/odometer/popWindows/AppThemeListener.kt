/*
 * Declares three callbacks for theme change, color change and cancellation.
 */
package gps.speedometer.digihud.odometer.popWindows

interface AppThemeListener {
    fun onAppThemeChange(currentTheme: Int)
    fun onAppColorChange()
    fun onAppThemeCancel()
}
