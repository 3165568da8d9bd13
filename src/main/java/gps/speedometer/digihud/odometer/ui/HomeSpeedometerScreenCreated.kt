/*
 * An empty hook for the home screen's view-created step; calling it does nothing.
 */
package gps.speedometer.digihud.odometer.ui

internal fun onScreenViewCreatedAction() {
}
