/*
 * A digital speedometer screen. It inflates one layout into the screen's container and keeps that
 * layout's labels and buttons in nullable fields. The host then pushes speed, distance, timer,
 * satellite, battery, unit and colour updates into those fields. The flow is onSetupCompleted,
 * then implementSelectionMode, which inflates through a ViewStub; the inflate listener binds the
 * layout, and implement stores the views and calls implementStartScreen to fill them from the
 * settings model and the ride view model's latest values. Every update uses safe calls, so an
 * update that arrives before inflation does nothing.
 */
package gps.speedometer.digihud.odometer.Fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvilia.speedview.CustomTimeText
import com.ixvilia.speedview.DigitCustomTextView
import com.ixvilia.speedview.DigitSpeedTextView
import com.ixvilia.speedview.OdometerTextView

import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.Digital1NormalBinding
import gps.speedometer.digihud.odometer.databinding.DigitalNormalBinding
import gps.speedometer.digihud.odometer.databinding.FragmentDigitalSpeedBinding
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.implementStartStopPauseAnimation
import gps.speedometer.digihud.odometer.utils.implementStartStopPause
import gps.speedometer.digihud.odometer.utils.changePathColorsSatellite
import gps.speedometer.digihud.odometer.utils.changePathColorsBattery
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.getListenerObject
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.isLandScape
import gps.speedometer.digihud.odometer.utils.isServiceRunning

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import kotlin.math.roundToInt

class DigitalSpeed : BaseFragment<FragmentDigitalSpeedBinding>() {
    /**
     * Replaced with a new binding each time implementSelectionMode inflates the layout again.
     */
    private var bindingLayoutNormal: DigitalNormalBinding? = null
    private var bindingLayout1Normal: Digital1NormalBinding? = null

    /**
     * These view references stay null until implement assigns them from the inflated binding.
     */
    private var lblOdometer: OdometerTextView? = null
    private var lblSatellite: TextView? = null
    private var lblSatellitePercentage: TextView? = null
    private var lblBattery: TextView? = null
    private var lblSpeed: DigitSpeedTextView? = null
    private var lblTimer: CustomTimeText? = null
    private var lblMaxSpeed: DigitCustomTextView? = null
    private var lblAverageSpeed: DigitCustomTextView? = null
    private var lblDistance: DigitCustomTextView? = null
    private var lblSpeedUnit: TextView? = null
    /**
     * Scoped to the activity through Koin, so this fragment reads the same LiveData values as the
     * host and its other fragments.
     */
    private val riderModel: RideViewModel by activityViewModel()

    private var btnStartStopPause: ConstraintLayout? = null
    private var btnStartPause: ConstraintLayout? = null
    private var btnStartStop: ConstraintLayout? = null

    private var btnRotate: ImageView? = null
    private var btnReset: ImageView? = null

    /**
     * The animated button transition runs only when all three ride buttons are bound; if any of
     * them is null, the call is skipped without error.
     */
    fun implementRideState(state: RideState) {
        btnStartStopPause?.let { startStopPause ->
            btnStartStop?.let { startStop ->
                btnStartPause?.let { startPause ->
                    implementStartStopPauseAnimation(
                        this,
                        startStopPause,
                        startStop,
                        startPause,
                        state
                    )
                }
            }
        }
    }

    fun implementSelectionMode() {
        // Every DisplayType value, including the else branch, resolves to R.layout.digital_normal.
        val layoutID = when (settingOpenModel.getSelectedDisplay) {
            DisplayType.NormalLandscape, DisplayType.NormalPortrait -> {
                R.layout.digital_normal
            }
            else -> R.layout.digital_normal
        }

        // Clearing the container first means repeated calls, for example from changeDisplayToNext,
        // replace the old layout instead of stacking a second one.
        bindingScreen?.mainLayout?.removeAllViews()
        val stub = ViewStub(requireContext(), layoutID)
        bindingScreen?.mainLayout?.addView(stub)
        stub.layoutResource = layoutID
        // The listener is registered before inflate(), and ViewStub calls it from inside
        // inflate(). So the binding and all view fields are set by the time this method returns.
        stub.setOnInflateListener { _, inflated ->
            when (layoutID) {
                R.layout.digital_normal -> {
                    bindingLayoutNormal = DigitalNormalBinding.bind(inflated)
                    bindingLayoutNormal?.let { implement(it) }
                }
            }
        }

        // Replaces the stub in mainLayout with the inflated layout and triggers the listener
        // above.
        stub.inflate()
    }

    override val bindingInflater: (LayoutInflater) -> FragmentDigitalSpeedBinding = {
        FragmentDigitalSpeedBinding.inflate(it)
    }

    override fun FragmentDigitalSpeedBinding.onSetupCompleted() {
        // The layout is built only after the base fragment has finished its own binding setup.
        implementSelectionMode()
    }

    /**
     * The fields must be assigned before implementStartScreen runs, because that method reads them
     * to set visibility, listeners and initial values.
     */
    private fun implement(binding: DigitalNormalBinding) {
        lblOdometer = binding.lblOdometer
        lblSatellite = binding.lblGpsSatellite
        lblSatellitePercentage = binding.lblSatellitePercentage
        lblBattery = binding.lblBatteryPercentage
        lblSpeed = binding.lblSpeed
        lblTimer = binding.lblTimer
        lblMaxSpeed = binding.lblMaxSpeed
        lblAverageSpeed = binding.lblAverageSpeed
        lblDistance = binding.lblDistance
        btnStartStopPause = binding.btnStartStopPause
        btnStartPause = binding.btnStartPause
        btnStartStop = binding.btnStopTrip
        btnRotate = binding.btnRotate
        btnReset = binding.btnReset
        lblSpeedUnit = binding.lblSpeedUnit

        implementStartScreen()
    }

    override fun onAttach(context: Context) {
        // When the host is a BaseActivity, one of two analytics ids is logged, chosen by
        // preference.isFirstUser(); super.onAttach runs afterwards.
        isAlive {
            if (it is BaseActivity<*, *>) {
                val id = if (it.preference.isFirstUser()) {
                    "fo_digitak_tab_screen_shown"
                } else {
                    "up_digitak_tab_screen_shown"
                }
                log1(id, id, true)
            }
        }
        super.onAttach(context)
    }

    /**
     * The same colour goes to the base and symbol of the three secondary readouts, the text of the
     * speed and unit labels, and the backgrounds of two buttons; btnStartStop is not tinted.
     */
    fun implementColorChange(preferences: PreferenceModel) {
        val selectedColor = preferences.getCurrentColor
        lblMaxSpeed?.setBaseColor(selectedColor)
        lblMaxSpeed?.setSymbolColor(selectedColor)
        lblDistance?.setBaseColor(selectedColor)
        lblDistance?.setSymbolColor(selectedColor)
        lblAverageSpeed?.setBaseColor(selectedColor)
        lblAverageSpeed?.setSymbolColor(selectedColor)
        lblSpeed?.setTextColor(selectedColor)
        lblSpeedUnit?.setTextColor(selectedColor)
        btnStartPause?.background?.setTint(selectedColor)
        btnStartStopPause?.background?.setTint(selectedColor)
    }

    private fun changeDisplayToNext() {
        // setNextScreenDisplay reports whether the display actually changed. The listener is told
        // only in that case, but the layout is re-inflated either way.
        val isChangeAvailable = settingOpenModel.setNextScreenDisplay(1)
        if (isChangeAvailable) {
            context?.getListenerObject()?.onDisplayChange()
        }
        implementSelectionMode()
    }

    fun updateTimeText(text: String) {
        lblTimer?.setTimerText(text)
    }

    /**
     * The three speeds are converted with convertSpeedIntoSelectedUnit and the distance with
     * convertSpeedInto. For example, a converted current speed of 37.6 is shown as "38".
     */
    fun updateLocationInformation(locationInformation: LocationInformation) {
        val currentSpeed = riderModel.convertSpeedIntoSelectedUnit(locationInformation.currentSpeed)
        val averageSpeed = riderModel.convertSpeedIntoSelectedUnit(locationInformation.averageSpeed)
        val maxSpeed = riderModel.convertSpeedIntoSelectedUnit(locationInformation.maxSpeed)
        val distance =
            riderModel.convertSpeedInto(locationInformation.currentDistance)
                .toFloat()


        // While the ride is stopped, distance, max and average speed are forced to "0", but the
        // live current speed is still shown.
        if (settingOpenModel.currentState == RideState.Stop) {
            lblDistance?.setAmount("0")
            lblMaxSpeed?.setAmount("0")
            lblAverageSpeed?.setAmount("0")
        } else {
            lblDistance?.setAmount(distance)
            lblMaxSpeed?.setAmount(maxSpeed)
            lblAverageSpeed?.setAmount(averageSpeed)
        }
        lblSpeed?.setText(currentSpeed.toFloat().roundToInt().toString())
    }

    fun updateSatelliteInformation(read: Pair<Int, Int>) {
        // A fix of (6, 10) gives 60%. The default (0, 0) gives 0/0.0 = NaN, which fails the > 0
        // check, so it is shown as 0%.
        val signal = (read.first / read.second.toDouble()) * 100
        lblSatellite?.text = "${read.first}/${read.second}"
        lblSatellitePercentage?.text = "${if (signal > 0) signal.roundToInt() else 0}%"
        // The icon fill uses the same rounded percentage as the text.
        lblSatellitePercentage?.changePathColorsSatellite(
            R.drawable.ic_satellite_signal,
            R.color.satellite_fill,
            R.color.icon_color,
            count = if (signal > 0) signal.roundToInt() else 0,
            2
        )
    }

    /**
     * Both speed readouts and the large unit label use the speed unit, while the distance readout
     * uses the distance unit.
     */
    fun implementSelectedUnit(
        unitsSpeed: String,
        unitDistance: String
    ) {
        lblAverageSpeed?.setSymbol(unitsSpeed)
        lblDistance?.setSymbol(unitDistance)
        lblMaxSpeed?.setSymbol(unitsSpeed)
        lblSpeedUnit?.text = unitsSpeed
    }

    /**
     * The percentage text and the icon fill both come from the same value.
     */
    fun updateBattery(batteryPercentage: Int) {
        lblBattery?.text = "$batteryPercentage%"
        lblBattery?.changePathColorsBattery(
            icon = R.drawable.ic_battery,
            green = R.color.battery_color1,
            red = R.color.transparent_color,
            batteryPercentage,
            0
        )
    }

    private fun implementStartScreen() {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift
        // when these settings change.
        lblTimer?.visibility = when (settingOpenModel.showClock) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
        btnReset?.visibility = when (settingOpenModel.showReset) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
        implementColorChange(settingOpenModel)
        implementSelectedUnit(
            settingOpenModel.getSelectedUnit.unit,
            settingOpenModel.getUnitDistance,

        )
        // Ride controls are only wired up in portrait
        context?.let { ctx ->
            if (ctx.isLandScape()) {
                // This leaves only the let block, so in landscape the buttons get no listeners,
                // but the odometer and readouts below are still filled in.
                return@let
            }
            btnRotate?.setOnClickListener { changeDisplayToNext() }
            // Restores the button arrangement for a ride that is already running before the click
            // handlers are attached.
            changeDefaultState()
            btnStartStopPause?.implementStart()
            btnStartStop?.implementStop()
            btnStartPause?.implementPause()
            btnReset?.implementStopReset()
        }
        val odometerCount = settingOpenModel.getOdometerCount
        updateOdometer(riderModel.convertOdometer(odometerCount))

        // Before the view model has posted any value, a default LocationInformation and the
        // fallbacks below seed the labels.
        updateLocationInformation(
            riderModel.updateLocationInformation.value ?: LocationInformation()
        )

        updateTimeText(riderModel.getUpdateRideTime.value ?: "00:00:00")

        updateSatelliteInformation(riderModel.getUpdatedSatelliteInfo.value ?: Pair(0, 0))
        // Requires the host activity to be HomeSpeedometer, because the context is cast to it
        // directly.
        updateBattery((context as HomeSpeedometer).batterInformation())
    }

    /**
     * On click, startStopSpeedometer is forwarded to the listener obtained from the context; if no
     * listener is found, nothing happens.
     */
    private fun View.implementStart() {
        onceClickInTime {
            context?.getListenerObject()?.let { listener ->
                listener.startStopSpeedometer()
            }
        }
    }

    /**
     * Forwards StopSpeedometer(true) to the context's listener, if there is one.
     */
    private fun View.implementStop() {
        onceClickInTime {
            context?.getListenerObject()?.let { listener ->
                listener.StopSpeedometer(true)
            }
        }
    }

    /**
     * Forwards pauseSpeedometer to the context's listener, if there is one.
     */
    private fun View.implementPause() {
        onceClickInTime {
            context?.getListenerObject()?.let { listener ->
                listener.pauseSpeedometer()
            }
        }
    }

    /**
     * In the Stop state the buttons keep their inflated arrangement. Otherwise the current state
     * is applied with implementStartStopPause, not with the animation variant used by
     * implementRideState.
     */
    private fun changeDefaultState() {
        btnStartStopPause?.let { startStopPause ->
            btnStartStop?.let { startStop ->
                btnStartPause?.let { startPause ->
                    if (settingOpenModel.currentState != RideState.Stop) {
                        implementStartStopPause(
                            this,
                            startStopPause,
                            startStop,
                            startPause,
                            settingOpenModel.currentState
                        )
                    }
                }
            }
        }
    }

    private fun View.implementStopReset() {
        setOnClickListener {
            // Reset acts only while GpsServices is running, and it passes the clicked view's
            // context to setReset.
            if (context.isServiceRunning(GpsServices::class.java)) {
                riderModel.setReset(it.context)
            }
        }
    }

    /**
     * The odometer text is expected to be already converted (see convertOdometer) and is shown
     * with the current distance unit.
     */
    fun updateOdometer(convertToCurrent: String) {
        lblOdometer?.setOdometerRecord(
            convertToCurrent,
            settingOpenModel.getUnitDistance
        )
    }

}
