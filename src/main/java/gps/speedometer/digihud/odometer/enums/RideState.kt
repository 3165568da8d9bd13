/*
 * Stop, Running and Pause carry 0, 1 and 2; each entry overrides the default of 0.
 */
package gps.speedometer.digihud.odometer.enums

enum class RideState(var values:Int=0) {
     Stop(0), Running(1), Pause(2)
}
