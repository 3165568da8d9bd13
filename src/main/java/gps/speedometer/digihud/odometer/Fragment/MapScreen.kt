/*
 * Shows a ride on a Google map with live speed, distance, timer and coordinates, and wires the
 * start, pause, stop, reset and display-rotate buttons. Setup loads the map asynchronously; once
 * it is ready, onMapReady stores it, picks a style and replays the last location held by the
 * activity-scoped RideViewModel. From then on the host pushes location pairs into
 * updateLatitudeLongitude, which either grows a route polyline from a start marker or just tracks
 * a single marker. The route points live in riderModel.polyLineOptions, so they outlive this
 * fragment and are cleared whenever the ride is stopped or mapping is off.
 */
package gps.speedometer.digihud.odometer.Fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fast.adhelper.printNewLine
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import gps.speedometer.app.Utils.CurrentLocationHelper
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.NormalMapBinding
import gps.speedometer.digihud.odometer.enums.MapMode
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.koin.viewmodel.RideViewModel
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.implementStartStopPause
import gps.speedometer.digihud.odometer.utils.implementStartStopPauseAnimation
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.isLandScape
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.getListenerObject
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Registered as the map callback through getMapAsync, so map-dependent work only happens after
 * onMapReady.
 */
class MapScreen : BaseFragment<NormalMapBinding>(), OnMapReadyCallback {

    /**
     * Shared with the activity, so ride data and accumulated route points survive recreation of
     * this fragment.
     */
    private val riderModel: RideViewModel by activityViewModel()

    /**
     * Records which style is on screen, and implementMapType advances it one step per call.
     */
    private var currentMapType = MapMode.NORMAL
    /**
     * Null until onMapReady runs, so every map call here goes through a safe call.
     */
    var googleMap: GoogleMap? = null
    /**
     * The single route line on the map; it is removed and re-added with all points on each new
     * location.
     */
    private var polyLine: Polyline? = null

    override val bindingInflater: (LayoutInflater) -> NormalMapBinding
        get() = NormalMapBinding::inflate


    /**
     * Animated counterpart of changeDefaultState; the three button fields are nullable because
     * some layout variants do not contain them, so nothing happens there.
     */
    fun implementRideState(state: RideState) {
        bindingScreen?.run {
            if (btnStartStopPause != null && btnStopTrip != null && btnStartPause != null) {
                implementStartStopPauseAnimation(btnStartStopPause,
                    btnStopTrip, btnStartPause, state
                )
            }
        }
    }

    /**
     * The first route point (green) or the lone position marker (red); its colour is fixed when
     * created, and later calls only move it.
     */
    var startMarker: Marker? = null
    /**
     * Portrait layouts get the button handlers; landscape only shows or hides the timer. The final
     * two calls fill the labels from the view model's last values, or from zero defaults, so the
     * screen is not blank before the next update.
     */
    override fun NormalMapBinding.onSetupCompleted() {

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this@MapScreen)
        btnReset?.visibility=if (settingOpenModel.showReset) View.VISIBLE else View.GONE
        implementColorChange()
        implementSelectedUnit(settingOpenModel.getSelectedUnit.unit, settingOpenModel.getUnitDistance)

        if (context?.isLandScape() == false) {
            changeDefaultState()
            btnRotate?.setOnClickListener { changeDisplayToNext() }
            btnReset?.implementStopReset()
            btnStartStopPause?.implementStart()
            btnStopTrip?.implementStop()
            btnStartPause?.implementPause()
        } else {
            layoutTimer.isVisible = settingOpenModel.showClock
        }

        updateLocationInformation(riderModel.updateLocationInformation.value?:LocationInformation())
        updateTimeText(riderModel.getUpdateRideTime.value ?: "00:00:00")
    }

    /**
     * Requires the host context to be HomeSpeedometer, since the cast below throws otherwise. It
     * centres the camera at zoom 17 on the device fix and hides the built-in locate button,
     * because imgCurrentLocation serves that role.
     */
    @RequiresPermission(allOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    fun setCurrentLocation() {

        getCurrentLocation { location ->
            val activity = context as HomeSpeedometer
            if (!activity.isFinishing && isAdded) {
                if (location != null) {
                    val myLocation = LatLng(location.latitude, location.longitude)
                    googleMap?.isMyLocationEnabled = true
                    googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17f))
                }
            }

        }


    }


    /**
     * Applies the user's chosen colour to every label and to the tints of the start and pause
     * buttons; views missing from the current layout are skipped.
     */
    fun implementColorChange() {
        bindingScreen?.run {

            val currentColor=settingOpenModel.getCurrentColor
            lblLongitude.setTextColor(currentColor)
            lblTimer?.setTextColor(currentColor)
            lblLatitude.setTextColor(currentColor)


            lblMaxSpeed.setBaseColor(currentColor)
            lblMaxSpeed.setSymbolColor(currentColor)


            lblDistance.setBaseColor(currentColor)
            lblDistance.setSymbolColor(currentColor)

            lblAverageSpeed?.setBaseColor(currentColor)
            lblAverageSpeed?.setSymbolColor(currentColor)


            lblCurrentSpeed.setBaseColor(currentColor)
            lblCurrentSpeed.setSymbolColor(currentColor)

            btnStartPause?.background?.setTint(currentColor)
            btnStartStopPause?.background?.setTint(currentColor)

        }

    }


    /**
     * Logs a screen-shown event, named by whether the user is marked as first-time, before handing
     * over to the base attach.
     */
    override fun onAttach(context: Context) {
        isAlive {
            //region GPS Log
            if (it is BaseActivity<*, *>) {
                val screenName =
                    if (it.preference.isFirstUser) "fo_map_tab_screen_shown" else "up_map_tab_screen_shown"

                screenName.log1(screenName, true)
            }
            //endregion
        }
        super.onAttach(context)

    }

    /**
     * Average speed, max speed and current speed share the speed unit; only the distance label
     * gets the distance unit.
     */
    fun implementSelectedUnit(unitsSpeed: String, unitDistance: String) {
        bindingScreen?.run {
            lblAverageSpeed?.setSymbol(unitsSpeed)
            lblDistance.setSymbol(unitDistance)
            lblMaxSpeed.setSymbol(unitsSpeed)
            lblCurrentSpeed.setSymbol(unitsSpeed)
        }
    }

    fun updateTimeText(text: String) {
        bindingScreen?.lblTimer?.text = text

    }

    /**
     * Converts raw values into the selected units first, but shows "0" on every label while the
     * ride is stopped. Current speed is rounded to a whole number, so 42.6 displays as "43".
     */
    fun updateLocationInformation(locationInformation: LocationInformation) {
        val currentSpeed =
            riderModel.convertSpeedIntoSelectedUnit(locationInformation.currentSpeed).toFloat()
        val averageSpeed = riderModel.convertSpeedIntoSelectedUnit(locationInformation.averageSpeed)
        val maxSpeed = riderModel.convertSpeedIntoSelectedUnit(locationInformation.maxSpeed)
        val currentDistance = riderModel.convertSpeedInto(locationInformation.currentDistance).toFloat()

        bindingScreen?.run {
            if (settingOpenModel.currentState==RideState.Stop){
                lblDistance.setAmount("0")
                lblMaxSpeed.setAmount("0")
                lblAverageSpeed?.setAmount("0")
                lblCurrentSpeed.setAmount("0")
            }else{
                lblDistance.setAmount(currentDistance)
                lblMaxSpeed.setAmount(maxSpeed)
                lblAverageSpeed?.setAmount(averageSpeed)
                lblCurrentSpeed.setAmount(currentSpeed.roundToInt().toString())
            }

        }

    }


    /**
     * Restores the non-animated button state on setup; in the Stop state the layout's default
     * buttons are left as they are.
     */
    private fun changeDefaultState() {
        bindingScreen?.run {
            if (btnStartStopPause != null && btnStopTrip != null && btnStartPause != null) {
                if (settingOpenModel.currentState != RideState.Stop) {
                    implementStartStopPause(btnStartStopPause,
                        btnStopTrip, btnStartPause, settingOpenModel.currentState)
                }
            }
        }
    }

    /**
     * The listener is told about the display change only when the settings model accepts the
     * switch.
     */
    private fun changeDisplayToNext() {
        if (settingOpenModel.setNextScreenDisplay(2)) {
            context?.getListenerObject()?.onDisplayChange()
        }
    }


    //region Button Click Action
    private fun View.implementStart() {
        onceClickInTime {
            context?.getListenerObject()?.startStopSpeedometer()
        }
    }

    private fun View.implementStop() {
        onceClickInTime {
            context?.getListenerObject()?.StopSpeedometer(true)
        }
    }

    private fun View.implementPause() {
        onceClickInTime {
            context?.getListenerObject()?.pauseSpeedometer()
        }
    }

    /**
     * Reset applies only while GpsServices is running; otherwise the tap does nothing.
     */
    @SuppressLint("NewApi")
    private fun View.implementStopReset() {
        setOnClickListener {
            val activity = context
            if (activity.isServiceRunning(GpsServices::class.java)) {
                riderModel.setReset(it.context)
            }
        }
    }

    /**
     * The first element of the pair is the latest fix, and the second is the list of tracked
     * points. Coordinates use four decimal places with US symbols, so 12.345678 shows as "12.3457"
     * whatever the device locale.
     */
    @SuppressLint("DefaultLocale")
    fun updateLatitudeLongitude(pair: Pair<Location, ArrayList<LatLng>>) {
        val userLocation = pair.first
        bindingScreen?.lblLatitude?.text = DecimalFormat("##.####", DecimalFormatSymbols(Locale.US))
            .format(userLocation.latitude)
        bindingScreen?.lblLongitude?.text = DecimalFormat("##.####", DecimalFormatSymbols(Locale.US))
            .format(userLocation.longitude)

        printNewLine("Map Screen current tracking list ${pair.second.size}")

        // A stopped ride drops the route points, the line and the marker. Nulling startMarker lets
        // the next ride create a fresh green marker.
        if (settingOpenModel.currentState== RideState.Stop){
            riderModel.polyLineOptions = PolylineOptions()
            polyLine?.remove()
            startMarker?.remove()
            startMarker = null
            return
        }

        if (settingOpenModel.locationMapping) {

            // On the first tracked point, a green start marker is placed and the camera jumps to
            // zoom 17. A point at exactly 0,0 gets no marker. An empty list draws nothing.
            if (pair.second.size == 1) {
                pair.second[0].let {
                    if (it.latitude != 0.0 && it.longitude != 0.0) {
                        addStartMarker(it, isFirstPoints = true)
                    }
                }
                drawPolyLineOnMap(LatLng(userLocation.latitude, userLocation.longitude), true, riderModel.polyLineOptions)
            } else if (pair.second.size > 1) {
                // Later updates add a start marker only if none exists, for example after the
                // fragment or map was recreated in the middle of a ride.
                if (startMarker == null) {
                    pair.second[0].let {
                        if (it.latitude != 0.0 && it.longitude != 0.0) {
                            addStartMarker(it)
                        }
                    }
                }
                drawPolyLineOnMap(LatLng(userLocation.latitude, userLocation.longitude), false, riderModel.polyLineOptions)
            }
        } else {
            // With mapping off, a red marker follows the user without a route. Because an existing
            // marker is only moved, it keeps whatever colour it was created with.
            val myLocation = LatLng(userLocation.latitude, userLocation.longitude)

            if (myLocation.latitude != 0.0 && myLocation.longitude != 0.0) {
                addStartMarker(myLocation, true, isFirstPoints = true)

                var zoomValue : Float? = null
                googleMap?.cameraPosition?.let {
                    zoomValue = it.zoom
                }

                printNewLine("Map Screen camera current zoom1 ${zoomValue}")

            }
            // Route points are discarded on each update in this mode, so turning mapping back on
            // starts a new line.
            riderModel.polyLineOptions = PolylineOptions()
            polyLine?.remove()
        }

    }


    /**
     * A new map instance holds no markers, so startMarker is reset to let the replayed location
     * create one again.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnCameraMoveStartedListener {
            printNewLine("Map Screen camera current zoom ${googleMap.cameraPosition.zoom}")
        }
        this.googleMap = googleMap
        startMarker = null
        if (context?.checkLocationPermission() == true) {
            setCurrentLocation()
        }
        // The value set here is one step behind the wanted style, because implementMapType
        // advances it before applying. A dark theme ends on the night style and a light theme on
        // the standard one.
        currentMapType =
            if (requireContext().isSystemThemeDark()) MapMode.SATELLITE else MapMode.NIGHT
        implementMapType()

        bindingScreen?.let {

            it.imgCurrentLocation?.setOnClickListener {
                if (context?.checkLocationPermission() == true) {
                    setCurrentLocation()
                } else {
                    printNewLine("MapScreen Location Permission Required")
                    context?.getListenerObject()?.currentLocation()
                }
            }

            // Each tap cycles the map from night to standard, then to satellite, then back to
            // night.
            it.imgMapType?.setOnClickListener {
                implementMapType()
            }
        }

        val locationPair = riderModel.updateLocation.value
        if (locationPair != null) {
            updateLatitudeLongitude(locationPair)
        }
    }

    /**
     * Chooses both the map type and the raw style resource, then updates currentMapType to the
     * style being applied.
     */
    private fun implementMapType() {
        val mapType: Int
        val mapStyle: Int

        when (currentMapType) {
            MapMode.SATELLITE -> {
                currentMapType = MapMode.NIGHT
                mapType = GoogleMap.MAP_TYPE_NORMAL
                mapStyle = R.raw.night
            }

            MapMode.NIGHT -> {
                currentMapType = MapMode.NORMAL
                mapType = GoogleMap.MAP_TYPE_NORMAL
                mapStyle = R.raw.standard
            }

            else -> {
                currentMapType = MapMode.SATELLITE
                mapType = GoogleMap.MAP_TYPE_SATELLITE
                mapStyle = R.raw.standard
            }
        }
        googleMap?.mapType = mapType
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), mapStyle))
    }

    /**
     * Adds one point to the shared options, then replaces the drawn line so it holds every
     * accumulated point, and pans the camera to the new point. Exceptions inside runCatching, such
     * as requireContext failing once the fragment is detached, are dropped, and the point is
     * skipped.
     */
    private fun drawPolyLineOnMap(list: LatLng, isFirstTime: Boolean, polyOptions: PolylineOptions) {
        try {
            if (googleMap == null) return
            kotlin.runCatching {
                if (isFirstTime) {
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(list, 17f))
                }
                polyOptions.color(ContextCompat.getColor(requireContext(), R.color.line_color))
                polyOptions.width(7f)
                polyOptions.add(list)

                polyLine?.remove()
                polyLine = googleMap?.addPolyline(polyOptions)
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(list))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback runs only while the fragment still has an activity that is not finishing. A
     * null activity makes the cast throw inside runCatching, which is printed and skipped.
     */
    private fun getCurrentLocation(callbackLocation: (Location?) -> Unit) {

        CurrentLocationHelper(requireActivity(), true) { result ->
            val activityResult = kotlin.runCatching {
                activity as Activity
            }
            activityResult.exceptionOrNull()?.printStackTrace()
            val currentActivity = activityResult.getOrNull()
            if (currentActivity != null && !currentActivity.isFinishing) {

                printNewLine("Current Location Found")
                callbackLocation(result.lastLocation)

            }
        }
    }


    /**
     * Creates the marker only when none exists and the map is ready; otherwise it just moves the
     * existing one. With isFirstPoints, the camera is centred on the location at the current zoom,
     * or at 17 if no zoom is available.
     */
    private fun addStartMarker(location: LatLng, onlyOnePointer: Boolean = false, isFirstPoints: Boolean = false): Marker? {

        if (startMarker == null) {
            if (googleMap != null) {


                val iconDescriptor = BitmapDescriptorFactory.defaultMarker(
                    if (onlyOnePointer) BitmapDescriptorFactory.HUE_RED else BitmapDescriptorFactory.HUE_GREEN
                )
                val addMarker =
                    MarkerOptions().position(location).icon(iconDescriptor)
                startMarker = googleMap?.addMarker(addMarker)

            }
        } else {
            startMarker?.position = location
        }
        if (isFirstPoints) {
            googleMap?.let {
                val zoom=it.cameraPosition?.zoom?:17f
                it.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
            }
        }
        return startMarker
    }


}
