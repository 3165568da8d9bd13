/*
 * Receives a permission sheet's result, tagged with its triggering flow.
 */
package gps.speedometer.digihud.odometer.popWindows

interface PermissionHandler {
    fun onAllow(askFrom: PermissionAskFrom)
    fun onCancel(askFrom: PermissionAskFrom)
}
