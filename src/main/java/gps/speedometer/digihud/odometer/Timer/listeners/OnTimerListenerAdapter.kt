/*
 * Gives every timer callback an empty body, so a listener overrides only the events it cares
 * about.
 */
package gps.speedometer.digihud.odometer.Timer.listeners

abstract class OnTimerListenerAdapter : OnTimerListener {

    override fun onTimerRun(milliseconds:String) {}

    override fun onTimerStarted() {}

    override fun onTimerEnded() {}

    override fun onTimerStopped() {}

    override fun onTimerPaused(remainingMillis:Long) {}

}
