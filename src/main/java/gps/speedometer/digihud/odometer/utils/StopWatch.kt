package gps.speedometer.digihud.odometer.utils

/**
 * Elapsed-time ticks of a ride. The counting itself is done by Timer.TimerCountDown; this holds the
 * listener the service implements.
 */
class StopWatch {
    interface StopWatchListener {
        fun onTick(time: String)
    }
}
