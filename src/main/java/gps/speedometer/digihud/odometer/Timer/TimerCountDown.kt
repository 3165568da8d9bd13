/*
 * Measures elapsed wall-clock time and reports it once per second to an OnTimerListener as an
 * "HH:MM:SS" string. A repeating coroutine on the IO dispatcher calls the tick lambda, which
 * forwards toString() only while running is true. startTimer, pause and resume adjust startTime
 * and currentTime so that paused intervals are left out of the elapsed span. stop cancels the
 * coroutine, and startTimer launches a new one when needed.
 */
package gps.speedometer.digihud.odometer.Timer

import android.util.Log
import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.Timer.listeners.OnTimerListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerCountDown(private val listener: OnTimerListener) {

    interface StopWatchListener {
        fun onTick(time: String)
    }

    private var startTime = 0L
    var running: Boolean = false

    var isPaused: Boolean = false
    private var currentTime: Long = 0L


    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)
    private val tick = {
        Log.d("TAG", "Background - tick")
        if (running) {
            listener?.onTimerRun(this.toString())
        }
    }
    /**
     * Launched as soon as the object is built, so ticks begin at once but are ignored until
     * startTimer sets running.
     */
    private var timer = startCoroutineTimer(0, 1000, tick)

    private fun startCoroutineTimer(
        delayMillis: Long = 0,
        repeatMillis: Long = 0,
        action: () -> Unit
    ) =
        scope.launch(Dispatchers.IO) {
            delay(delayMillis)
            // A zero repeat interval runs the action once; a positive one loops until the job is
            // cancelled.
            if (repeatMillis > 0) {
                while (true) {
                    action()
                    delay(repeatMillis)
                }
            } else {
                action()
            }
        }

    fun startTimer() {
        printNewLine("Timer startTimer Called")
        if (running) return
        isPaused = false
        startTime = System.currentTimeMillis()
        running = true
        // A cancelled job cannot be restarted, so after stop a new coroutine replaces it.
        if (timer.isCancelled) {
            timer = startCoroutineTimer(0, 1000, tick)
        } else {
            timer.start()
        }
    }

    @Synchronized
    fun stop() {
        printNewLine("Timer Stop Called")
        isPaused = false
        running = false
        timer.cancel()
    }

    fun restart() {
        printNewLine("Timer restart Called")
        stop()
        isPaused = false
        startTimer()
    }

    @Synchronized
    fun pause() {
        printNewLine("Timer pause Called")
        if (!isRunning) return
        running = false
        isPaused = true
        // Saves the elapsed span: started at 10,000 and paused at 25,000 stores 15,000.
        currentTime = System.currentTimeMillis() - startTime
    }

    fun resume() {
        printNewLine("Timer resume Called")
        isPaused = false
        if (running) return
        running = true
        // Shifts the start back by the saved span, so resuming at 40,000 sets startTime to 25,000
        // and counting continues from 15 seconds.
        startTime = System.currentTimeMillis() - currentTime
    }

    fun resetTimer() {
        startTime = System.currentTimeMillis()
    }

    /**
     * These getters return 0 whenever running is false, including while paused.
     */
    val elapsedTimeMili: Long
        get() = if (running) {
            ((System.currentTimeMillis() - startTime) % 1000)
        } else 0

    private val elapsedTimeSecs: Long
        get() = if (running) {
            ((System.currentTimeMillis() - startTime) / 1000) % 60
        } else 0

    val elapsedTimeMin: Long
        get() = if (running) {
            ((System.currentTimeMillis() - startTime) / 1000 / 60) % 60
        } else 0

    private val elapsedTimeHour: Long
        get() = if (running) {
            ((System.currentTimeMillis() - startTime) / 1000 / 60 / 60)
        } else 0

    /**
     * For example, 3,725,000 ms elapsed gives 1 h, 2 min and 5 s, printed as "01:02:05".
     */
    override fun toString(): String {
        return padZero(elapsedTimeHour) + ":" +
                padZero(elapsedTimeMin) + ":" +
                padZero(elapsedTimeSecs)
    }

    /**
     * Rebuilt from whole seconds, so the sub-second remainder is dropped: 3,725,400 ms yields
     * 3,725,000.
     */
    val totalTimeElapsed: Long
        get() {
            val sec = (elapsedTimeHour * 60 * 60) + (elapsedTimeMin * 60) + elapsedTimeSecs
            return sec * 1000
        }

    private val isRunning: Boolean
        get() = running

    private fun padZero(time: Long): String {
        return if (time < 10) {
            "0$time"
        } else {
            time.toString()
        }
    }

}
