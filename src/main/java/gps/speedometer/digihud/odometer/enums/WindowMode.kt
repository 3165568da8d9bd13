/*
 * Two window modes, each paired with a lowercase string in modeWindow.
 */
package gps.speedometer.digihud.odometer.enums

enum class WindowMode(var modeWindow:String) {
    Window("window"), Background("background")
}
