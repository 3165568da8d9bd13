/*
 * Names the flow that triggered a notification permission request.
 */
package gps.speedometer.digihud.odometer.popWindows

enum class PermissionAskFrom {
    StartTrip, AfterConsent,Other
}
