/*
 * Drives an analog speedometer screen: a pointer gauge plus labels for distance, max and average
 * speed, timer, satellites and battery. Setup runs through onSetupCompleted into
 * implementStartScreen, which sets the gauge range, colours and units, and wires the ride buttons
 * in portrait only. It then fills every view from the activity-shared RideViewModel's current
 * values, or from defaults when those are null. After that, the host pushes fresh readings through
 * the public update methods. Every view access goes through the nullable binding, so an update
 * that arrives while it is null touches no view.
 */
package gps.speedometer.digihud.odometer.Fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.AnalogNormalBinding
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.changePathColorsBattery
import gps.speedometer.digihud.odometer.utils.changePathColorsSatellite
import gps.speedometer.digihud.odometer.utils.getListenerObject
import gps.speedometer.digihud.odometer.utils.implementStartStopPause
import gps.speedometer.digihud.odometer.utils.implementStartStopPauseAnimation
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.isLandScape
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AnalogScreen : BaseFragment<AnalogNormalBinding>() {

    /**
     * Scoped to the activity, so this fragment reads the same ride data and unit conversions as
     * the host activity.
     */
    private val riderModel: RideViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater) -> AnalogNormalBinding get() {
        return AnalogNormalBinding::inflate
    }

    override fun AnalogNormalBinding.onSetupCompleted() {
        implementStartScreen(this)
    }

    // The Java accessor form of bindingScreen that this class reads.
    @JvmName("bindingScreenAnalog") private fun getBindingScreen() = bindingScreen

    /**
     * The three button views are nullable in the binding, so a layout missing any one of them
     * skips the animation entirely.
     */
    fun implementRideState(state: RideState) {
        getBindingScreen()?.apply {
            if (btnStartStopPause != null && btnStopTrip != null && btnStartPause != null) {
                implementStartStopPauseAnimation(
                    this@AnalogScreen, btnStartStopPause,
                    btnStopTrip, btnStartPause, state
                )
            }
        }

    }

     /**
      * The labels are recoloured at once, but the gauge colours and orientation flag are applied
      * only after two posts, to the root and then to the gauge; the measured root size is only
      * logged.
      */
     fun implementColorChange(preferences: PreferenceModel) {
         getBindingScreen()?.let {
            val currentColor = preferences.getCurrentColor
            it.lblMaxSpeed.setBaseColor(currentColor)
            it.lblMaxSpeed.setSymbolColor(currentColor)
            it.lblDistance.setBaseColor(currentColor)
            it.lblDistance.setSymbolColor(currentColor)
            it.lblAverageSpeed.setBaseColor(currentColor)
            it.lblAverageSpeed.setSymbolColor(currentColor)
             getBindingScreen()?.root?.post {
                val width = getBindingScreen()?.root?.width
                val height = getBindingScreen()?.root?.height
                printNewLine("Analog Screen  Width:$width and height:$height")
                 it.pointerAnalogMeter.post {
                    it.pointerAnalogMeter.apply {
                        setSpeedometerColor(currentColor)
                        setSpeedTextColor(currentColor)
                        notifyLandScape(this.context.isLandScape())

                    }
                 }

            }
            it.btnStartPause?.background?.setTint(currentColor)
            it.btnStartStopPause?.background?.setTint(currentColor)


        }
    }

    override fun onDetach() {
        printNewLine("Analog Fragment is detached")
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        printNewLine("Analog Fragment is attached")
        isAlive {
            if (it is BaseActivity<*, *>) {
                // The tag is chosen by the preference's isFirstUser flag and passed to log1 as
                // both of its first two arguments.
                val tagString =
                    if (it.preference.isFirstUser) "fo_analog_tab_screen_shown" else "up_analog_tab_screen_shown"
                log1(tagString, tagString, true)
            }
        }
        super.onAttach(context)
    }

    private fun changeDisplayToNext() {
       // The display-change listener is notified only when setNextScreenDisplay returns true.
       val currentScreen =
            settingOpenModel.setNextScreenDisplay(2)

        if (currentScreen) {
            context?.getListenerObject()?.onDisplayChange()
        }

    }

    fun updateTimeText(text: String) {
        getBindingScreen()?.lblTimer?.setTimerText(text)
    }

    fun updateLocationInformation(locationInformation: LocationInformation) {


        // The current speed is converted, then truncated through Float to Int for the gauge, so
        // 57.9 shows as 57, while average and max keep their converted values.
        val currentSpeed =
            riderModel.convertSpeedIntoSelectedUnit(locationInformation.currentSpeed).toFloat().toInt()
        val averageSpeed =
            riderModel.convertSpeedIntoSelectedUnit(locationInformation.averageSpeed)
        val maxSpeedUnit =
            riderModel.convertSpeedIntoSelectedUnit(locationInformation.maxSpeed)
        val distance = riderModel.convertSpeedInto(locationInformation.currentDistance).toFloat()

        // When stopped, the three labels show "0" whatever the readings are, but the gauge below
        // still receives the current speed.
        if (settingOpenModel.currentState == RideState.Stop) {
            getBindingScreen()?.lblDistance?.setAmount("0")
            getBindingScreen()?.lblMaxSpeed?.setAmount("0")
            getBindingScreen()?.lblAverageSpeed?.setAmount("0")

        } else {
            getBindingScreen()?.lblDistance?.setAmount(distance)
            getBindingScreen()?.lblMaxSpeed?.setAmount(maxSpeedUnit)
            getBindingScreen()?.lblAverageSpeed?.setAmount(averageSpeed)
        }


        getBindingScreen()?.pointerAnalogMeter?.setSpeedAt(currentSpeed)
    }

    fun updateSatelliteInformation(read: Pair<Int, Int>) {
        // Share of satellites in use, as a rounded percentage
        val satelliteCount = (read.first.toDouble() / read.second.toDouble() * 100).let {
            // A 0/0 ratio gives NaN, which fails the > 0 test, so the default Pair(0, 0) shows 0%.
            // For example, 7 of 12 gives 58.33 and rounds to 58.
            if (it > 0) it.roundToInt() else 0
        }.apply {
            getBindingScreen()?.lblGpsSatellite?.text = "${read.first}/${read.second}"
            getBindingScreen()?.lblSatellitePercentage?.text =
                "${this}%"
            getBindingScreen()?.lblSatellitePercentage?.let {
                it.changePathColorsSatellite(
                    R.drawable.ic_satellite_signal,
                    R.color.satellite_fill,
                    R.color.icon_color,
                    this,
                    2
                )
            }
        }
    }

    /**
     * The speed symbol goes to the average and max labels and the gauge, while the distance symbol
     * goes only to the distance label.
     */
    fun implementSelectedUnit(unitsSpeed: String, unitDistance: String) {
        getBindingScreen()?.lblAverageSpeed?.setSymbol(unitsSpeed)
        getBindingScreen()?.lblDistance?.setSymbol(unitDistance)
        getBindingScreen()?.lblMaxSpeed?.setSymbol(unitsSpeed)
        getBindingScreen()?.pointerAnalogMeter?.setCurrentUnit(unitsSpeed)

    }

    fun updateBattery(batteryPercentage: Int) {
        // The raw percentage is shown as text and also passed to changePathColorsBattery with the
        // battery drawable and colours.
        getBindingScreen()?.lblBatteryPercentage?.text = "${batteryPercentage}%"
        getBindingScreen()?.lblBatteryPercentage?.let {
            it.changePathColorsBattery(
                R.drawable.ic_battery,
                R.color.battery_color1,
                R.color.transparent_color,
                batteryPercentage,
                0
            )
        }
    }

    private fun implementStartScreen(binding: AnalogNormalBinding) {
        // The gauge always starts at 0, with its top end taken from the preference's analog speed
        // setting.
        binding.pointerAnalogMeter.setMinMaxSpeed(
            0f,
            settingOpenModel.getCurrentAnalogSpeed.toFloat()
        )
        // INVISIBLE rather than GONE, so a hidden clock still keeps its space in the layout.
        binding.lblTimer?.visibility = if (!settingOpenModel.showClock) View.INVISIBLE else View.VISIBLE
        implementColorChange(settingOpenModel)
        implementSelectedUnit(
            settingOpenModel.getSelectedUnit.unit,
            settingOpenModel.getUnitDistance
        )
        context?.let {
            // Rotate, reset and ride buttons are wired only in portrait. Reset acts only while
            // GpsServices is running.
            if (!it.isLandScape()) {
                binding.btnRotate?.setOnClickListener { changeDisplayToNext() }
                binding.btnReset?.setOnClickListener {
                    if (requireContext().isServiceRunning(GpsServices::class.java)) {
                        riderModel.setReset(it.context)
                    }

                }
                // Restores a running or paused button state before the click handlers are
                // attached; a stopped ride leaves the layout defaults.
                changeDefaultState()
                binding.btnStartStopPause?.implementStart()
                binding.btnStopTrip?.implementStop()
                binding.btnStartPause?.implementPause()
            }
        }

        updateOdometer(riderModel.convertOdometer(settingOpenModel.getOdometerCount))

        // Seeds the views from the view model's last values, or from a fresh LocationInformation,
        // "00:00:00" and Pair(0, 0) when none exist yet.
        updateLocationInformation(
            riderModel.updateLocationInformation.value ?: LocationInformation()
        )

        updateTimeText(
            riderModel.getUpdateRideTime.value ?: "00:00:00"
        )

        updateSatelliteInformation(
            riderModel.getUpdatedSatelliteInfo.value ?: Pair(0, 0)
        )

        updateBattery(
            (context as HomeSpeedometer).batterInformation()
        )

    }

    private fun runDummySpeed() {
        // Steps the gauge once a second through 101 values, 12, 22, and so on up to 1012.
        launch {
            for (i in 0..100) {
                delay(1000)
                getBindingScreen()?.pointerAnalogMeter?.setSpeedAt((i * 10) + 12f)
            }
        }

    }

    private fun View.implementStart() {
        // Each button forwards its click to the listener found from the view's context; a null
        // context or listener drops the click.
        this.onceClickInTime {
            this.context?.getListenerObject()?.startStopSpeedometer()

        }

    }

    private fun View.implementStop() {
        this.onceClickInTime {
            this.context?.getListenerObject()?.StopSpeedometer(true)
        }

    }

    private fun View.implementPause() {
        this.onceClickInTime {
            this.context?.getListenerObject()?.pauseSpeedometer()
        }
    }

    /**
     * Uses implementStartStopPause rather than the animated variant that implementRideState uses,
     * and applies it only when the ride is not stopped.
     */
    private fun changeDefaultState() {
        getBindingScreen()?.apply {
            if (btnStartStopPause != null && btnStopTrip != null && btnStartPause != null) {
                if (settingOpenModel.currentState != RideState.Stop) {
                    implementStartStopPause(
                        this@AnalogScreen, btnStartStopPause,
                        btnStopTrip, btnStartPause, settingOpenModel.currentState
                    )
                }
            }
        }

    }

     fun updateOdometer(convertToCurrent: String) {
        // The already-converted odometer text is shown together with the current distance unit
        // symbol.
        getBindingScreen()?.pointerAnalogMeter?.updateOdometer(
            convertToCurrent,
            settingOpenModel.getUnitDistance
        )
    }


}
