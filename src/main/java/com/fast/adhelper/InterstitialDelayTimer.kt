/*
 * Throttles interstitials with one process-wide timestamp: isDelaySpent compares elapsed whole
 * seconds with a delay and restarts the clock each time the delay has passed.
 */
package com.fast.adhelper

import java.util.Calendar

object InterstitialDelayTimer {

    var lastShowTimeInMillis =  0L

    fun isDelaySpent(delay: Long = 1000): Boolean {

        val currentTimeInMillis = Calendar.getInstance().timeInMillis

        // Truncated to whole seconds, so delay is in seconds and the default is 1000 s.
        val currentTime = (currentTimeInMillis - lastShowTimeInMillis) / 1000

        printNewLine("$currentTime and $currentTimeInMillis and $delay")

        return if (currentTime >= delay) {

            // With no earlier timestamp the elapsed value is huge, so the first call only starts
            // the clock and returns false.
            if (lastShowTimeInMillis == 0L){
                lastShowTimeInMillis = currentTimeInMillis
                false
            }else{
                lastShowTimeInMillis = currentTimeInMillis
                true
            }

        }else{
            false
        }

    }
}
