/*
 * Enumerates four display layouts, each with a mutable descriptive mode string, chosen in
 * DisplayModeWindow.
 */
package gps.speedometer.digihud.odometer.popWindows

enum class DisplayType(var mode: String) {
    NormalPortrait("Normal Portrait Mode"),
    NormalPortrait1x("2x - Large Display ( Portrait)"),
    NormalLandscape("Normal Landscape Mode"),
    NormalLandscape1x("2x - Large Display ( Landscape)")
}
