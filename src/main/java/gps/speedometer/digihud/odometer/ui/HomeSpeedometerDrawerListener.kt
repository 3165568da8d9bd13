/*
 * Pauses the HomeSpeedometer's ad countdown timer while its drawer is open. When the drawer
 * closes, it restarts the timer with the screen's timerCallBack. Each change is logged with the
 * screen heading.
 */
package gps.speedometer.digihud.odometer.ui

import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.utils.CustomDrawerListener

class HomeSpeedometerDrawerListener(private val speedometer: HomeSpeedometer) :
    CustomDrawerListener {
    override fun onDrawerClosed() {
        printNewLine(speedometer.screenHeading + " Drawer onDrawerClosed")
        speedometer.adHelperModel.restartCountDownTimer(speedometer.timerCallBack)
    }

    override fun onDrawerOpened() {
        printNewLine(speedometer.screenHeading + " Drawer onDrawerOpened")
        speedometer.adHelperModel.pauseCountDownTimer()
    }
}
