/*
 * Callbacks a timer uses to report ticks, start, end, stop and pause.
 */
package gps.speedometer.digihud.odometer.Timer.listeners

interface OnTimerListener {
    fun onTimerRun(milliseconds:String)

    fun onTimerStarted()

    fun onTimerEnded()

    fun onTimerStopped()

    fun onTimerPaused(remainingMillis:Long)
}
