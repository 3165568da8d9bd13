/*
 * Names the states a countdown timer can pass through.
 */
package gps.speedometer.digihud.odometer.Timer.enums

enum class Status {
    RUN, PAUSE, START, STOP, END
}
