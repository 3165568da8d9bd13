/*
 * Declares callbacks, with no implementation here, for speedometer control, settings, display
 * changes and location.
 */
package gps.speedometer.digihud.odometer.listeners

interface FragmentChanges {
    fun StopSpeedometer(isFromStop: Boolean = false)
    fun pauseSpeedometer()
    fun openSettingScreen()
    fun changeHub()
    fun onDisplayChange()
    fun currentLocation()
    fun startStopSpeedometer()
}
