/*
 * Shows one saved ride in detail, using the ride id read from the intent extra "id", which falls
 * back to 0 when missing. onScreenViewCreated sets up the bottom sheet, colours, units and ads. It
 * then either asks for the map, if location permission is held, or opens a permission popup whose
 * answer arrives in permissionAllow. When the map is ready, onMapReady styles it and calls
 * showDetail(true), which fills the sheet and then runs checkCreatePolyLine to draw the route. The
 * sheet's menu shares a composed screenshot, deletes the ride or renames it. A rename sets
 * isLayoutChangeValue, which onBackPressed turns into RESULT_OK.
 */
package gps.speedometer.digihud.odometer.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.YandexAdPlacement
import com.fast.adhelper.printNewLine
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ActivityHistoryDetailBinding
import gps.speedometer.digihud.odometer.databinding.BottomSheetMapDetailBinding
import gps.speedometer.digihud.odometer.enums.MapMode
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark
import gps.speedometer.digihud.odometer.koin.viewmodel.HistoryModel
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.utils.getHeightScreen
import gps.speedometer.digihud.odometer.utils.getWidthScreen
import gps.speedometer.digihud.odometer.utils.isAliveActivity
import gps.speedometer.digihud.odometer.utils.openConfirmationPopup
import gps.speedometer.digihud.odometer.utils.openRenameTripPopup
import gps.speedometer.digihud.odometer.utils.requestPermissionLocation
import gps.speedometer.digihud.odometer.utils.bitmapDescriptorFromVector
import gps.speedometer.digihud.odometer.utils.checkLocationPermission
import gps.speedometer.digihud.odometer.utils.generateSaveBitmapCacheToShare
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.openPopupOptionMenu
import gps.speedometer.digihud.odometer.utils.toast
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passed as the callback to getMapAsync, so the map arrives in onMapReady. PermissionPopUp reports
 * the user's choice back through permissionAllow.
 */
class HistoryDetail : BaseActivity<ActivityHistoryDetailBinding, HistoryModel>(),
    OnMapReadyCallback, PermissionPopUp.eventPermission {
    private val historyModel by viewModel<HistoryModel>()
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var googleMap: GoogleMap? = null
    /**
     * Set to true only after a rename has been written and the label updated. Both exit branches
     * of onBackPressed read it to return RESULT_OK.
     */
    var isLayoutChangeValue: Boolean = false
    /**
     * Holds the route line that drawPolyLine last added, so a later call removes it before adding
     * a new one.
     */
    private var polyLine: Polyline? = null
    /**
     * Resolved from bindingCurrent on first access. A lazy value caches its first result even when
     * that is null, so it must not be read before the binding exists.
     */
    private val bindingBottomSheet: BottomSheetMapDetailBinding? by lazy {
        bindingCurrent?.bottom
    }

    /**
     * Tracks the current map mode. implementMapType advances it NORMAL → SATELLITE → NIGHT →
     * NORMAL on each call.
     */
    private var mapType = MapMode.NORMAL

    override val screenHeading get() = "HistoryDetail"

    override val screenViewModel: HistoryModel
        get() = historyModel

    override val bindingInflater: (LayoutInflater) -> ActivityHistoryDetailBinding
        get() = ActivityHistoryDetailBinding::inflate

    override val updateMode: Int
        get() = 0

    override val isHideStatusBar: Boolean
        get() = false

    override fun onScreenViewCreated(binding: ActivityHistoryDetailBinding) {
        // The analytics event name depends on whether the preference marks this as a first-time
        // user.
        val eventName =
            if (preference.isFirstUser) "fo_detail_history_screen_shown" else "up_detail_history_screen_shown"
        log1(eventName, eventName, true)
        initBottomSheet(binding)
        // init() runs before implementUnits and implementColors, which read selectedUnit,
        // selectedColor and getSelectedUnitDistance from the model.
        historyModel.init()
        binding.imgBackPress.setOnClickListener { onBackPressed() }
        // Ads are requested once, only when a connection exists at screen creation. Nothing here
        // retries later.
        if (isInternetAvailable()) {
            implementAds(binding)
        }
        implementColors(binding)
        implementUnits(historyModel.selectedUnit, binding)
        // With permission, the map is requested and onMapReady later fills the screen. Without it,
        // the popup path ends in permissionAllow, which also ends in showDetail.
        if (checkLocationPermission()) {
            (supportFragmentManager.findFragmentById(R.id.history_map) as SupportMapFragment?)?.getMapAsync(
                this
            )
        } else {
            openPermission()
        }
    }

    private fun initBottomSheet(binding: ActivityHistoryDetailBinding) {
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottom.root)
        // Caps the sheet at 80% of the screen height, rounded. For example, a 2000 px screen gives
        // a 1600 px maximum.
        bottomSheetBehavior?.setMaxHeight((getHeightScreen(this) * 0.8).roundToInt())
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        // Toggles the sheet. Only STATE_EXPANDED collapses it; any other state, such as collapsed,
        // dragging or settling, expands it.
        bindingBottomSheet?.clickAction?.onceClickInTime(500){
            if (bottomSheetBehavior != null) {
                if (bottomSheetBehavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }
        bindingBottomSheet?.imgMore?.onceClickInTime {
            // The popup is tinted with the current colour, and every action first checks that the
            // activity is not finishing.
            it.openPopupOptionMenu(preference.getCurrentColor) { menuItem ->
                if (!isFinishing) {
                    when (menuItem.itemId) {
                        R.id.actionShare -> {
                            if (this@HistoryDetail.isAliveActivity()) {
                                if (isInternetAvailable()) {
                                    // The snapshot is asynchronous and needs googleMap to be
                                    // non-null. If the map was never delivered, as on the
                                    // no-permission path, choosing Share does nothing.
                                    googleMap?.snapshot(object : GoogleMap.SnapshotReadyCallback {
                                        override fun onSnapshotReady(bitmap: Bitmap?) {
                                            // Capture the screen layout with the action icons hidden
                                            val bitmap2 = bindingCurrent?.historyDetailed?.let { view ->
                                                bindingBottomSheet?.imgShare?.visibility =
                                                    View.INVISIBLE
                                                bindingBottomSheet?.imgDelete?.visibility =
                                                    View.INVISIBLE
                                                bindingBottomSheet?.imgMore?.visibility =
                                                    View.INVISIBLE
                                                // The bitmap takes the view's current size.
                                                // createBitmap throws IllegalArgumentException when
                                                // width or height is 0, so the layout must already
                                                // be measured.
                                                val bitmap2 = Bitmap.createBitmap(
                                                    view.width,
                                                    view.height,
                                                    Bitmap.Config.ARGB_8888
                                                )
                                                val c = Canvas()
                                                c.setBitmap(bitmap2)
                                                view.draw(c)
                                                bindingBottomSheet?.imgShare?.visibility = View.INVISIBLE
                                                bindingBottomSheet?.imgDelete?.visibility =
                                                    View.INVISIBLE
                                                bindingBottomSheet?.imgMore?.visibility = View.VISIBLE
                                                bitmap2
                                            }
                                            // Both images must exist. overlay draws the layout
                                            // render over the map snapshot at the origin, and the
                                            // result is handed to generateSaveBitmapCacheToShare.
                                            if (bitmap != null && bitmap2 != null) {
                                                printNewLine("onSnapshotReady :" + bitmap2)
                                                val combined = overlay(bitmap, bitmap2)
                                                printNewLine("onSnapshotReady Combined:" + combined)
                                                this@HistoryDetail.generateSaveBitmapCacheToShare(
                                                    combined
                                                )
                                            }
                                        }
                                    })
                                } else {
                                    toast(getString(R.string.internet_not_available))
                                }
                            }
                        }

                        R.id.actionDelete -> {
                            // Only the positive button runs this lambda; the negative one has no
                            // action.
                            openConfirmationPopup(
                                R.string.delete,
                                R.string.delete_confirm,
                                R.string.ok,
                                preference.getCurrentColor,
                                R.string.cancel,
                                R.color.grey_white,
                                {
                                    if (!isFinishing) {
                                        launch(Dispatchers.IO) {
                                            // Deletion runs on the IO dispatcher. The result is
                                            // set and the screen finished only after it returns,
                                            // on the main dispatcher.
                                            historyModel.deleteRidesById(intent.getLongExtra("id", 0))
                                            launch(Dispatchers.Main) {
                                                // The result is set before finish() so that the
                                                // calling screen receives RESULT_OK with the
                                                // deletion.
                                                setResult(RESULT_OK)
                                                finish()
                                            }
                                        }
                                    }
                                },
                                null
                            )
                        }

                        R.id.actionRename -> {
                            // Pre-fills the popup with the label's current text, or an empty
                            // string when the label or its text is null.
                            openRenameTripPopup(R.string.rename_trip,
                                bindingBottomSheet?.lblTripName?.text?.toString() ?: "",
                                R.string.rename,
                                preference.getCurrentColor,
                                R.string.cancel,null
                            ) { name ->
                                if (!isFinishing) {
                                    // A null name shows the not-empty message and leaves the
                                    // callback without touching the database.
                                    if (name == null) {
                                        Toast.makeText(this,getString(R.string.name_not_empty), Toast.LENGTH_SHORT).show()
                                        return@openRenameTripPopup
                                    }
                                    // Names must be longer than three characters: "abc" is
                                    // rejected with the too-short message, while "abcd" is saved.
                                    if (name.length > 3) {
                                        launch(Dispatchers.IO) {
                                            historyModel.updateNameRide(name, intent.getLongExtra("id", 0))
                                            launch(Dispatchers.Main) {
                                                // The flag and the label change only after
                                                // updateNameRide has returned on the IO dispatcher.
                                                isLayoutChangeValue = true
                                                Toast.makeText(this@HistoryDetail,getString(R.string.trip_name_updated), Toast.LENGTH_SHORT).show()
                                                bindingBottomSheet?.lblTripName?.text = name
                                            }
                                        }
                                    } else {
                                        Toast.makeText(this@HistoryDetail,getString(R.string.lenght_trip_name_short), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun implementAds(binding: ActivityHistoryDetailBinding) {
        // Nothing is loaded unless the remote history_Detail_Native setting has show enabled.
        if (adHelperModel.remoteAfterLoad().history_Detail_Native.show) {
            // Users flagged as in Russia get a Yandex banner in adLayout1. Everyone else gets a
            // native ad in adLayout.
            if (preference.isCurrentCountryRussia) {
                adHelperModel.loadBannerYandex(
                    YandexAdPlacement.HistoryDetailBanner,
                    binding.adLayout1, true, false
                ) { _, _ -> }
            } else {
                // Sets priority and heading on the shared History_Detail_Native_Banner placement
                // object. If that throws, the stack trace is printed and no native ad is loaded.
                runCatching {
                    (ADUnitPlacements.History_Detail_Native_Banner).apply {
                        priority = adHelperModel.findAdsPriority(
                            adHelperModel.remoteAfterLoad().history_Detail_Native.priority
                        )
                        heading = "HistoryDetailNative"
                    }
                }.onSuccess {
                    adHelperModel.loadNative(
                        binding.adLayout, null,
                        com.fast.adhelper.R.layout.custom_native, 0,
                        it, true
                    )
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }


    /**
     * Both speed labels use the passed speed unit. The distance label uses the model's distance
     * unit instead.
     */
    private fun implementUnits(selectedUnit: String, binding: ActivityHistoryDetailBinding) {
        bindingBottomSheet?.lblAverageSpeed?.setSymbol(selectedUnit)
        bindingBottomSheet?.lblMaxSpeed?.setSymbol(selectedUnit)
        bindingBottomSheet?.lblDistance1?.setSymbol(historyModel.getSelectedUnitDistance)
    }

    /**
     * Applies one colour to the base and symbol of the four stat labels and tints the delete and
     * share icons.
     */
    private fun implementColors(binding: ActivityHistoryDetailBinding) {
        val selectedColor = historyModel.selectedColor
        bindingBottomSheet?.lblAverageSpeed?.apply {
            setBaseColor(selectedColor)
            setSymbolColor(selectedColor)
        }
        bindingBottomSheet?.lblDistance1?.apply {
            setBaseColor(selectedColor)
            setSymbolColor(selectedColor)
        }
        bindingBottomSheet?.lblMaxSpeed?.apply {
            setBaseColor(selectedColor)
            setSymbolColor(selectedColor)
        }
        bindingBottomSheet?.lblTime?.apply {
            setBaseColor(selectedColor)
            setSymbolColor(selectedColor)
        }
        bindingBottomSheet?.imgDelete?.drawable?.setTint(selectedColor)
        bindingBottomSheet?.imgShare?.drawable?.setTint(selectedColor)

    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is kept for snapshots, markers and lines. clear() drops anything drawn earlier
        // when the map is delivered again after a permission grant.
        this.googleMap = googleMap
        googleMap.clear()
        // If neither fine nor coarse location is granted, the method returns here. Padding,
        // styling and showDetail are then skipped.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return

        }
        // Adds bottom padding of the _70sdp dimension, which shifts map controls and camera
        // centring up by that many pixels.
        googleMap.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelOffset(com.intuit.sdp.R.dimen._70sdp)
        )
        googleMap.mapType = mapType.mode
        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isMapToolbarEnabled = false
        // implementMapType() advances to the next mode, so start one step before the wanted one
        mapType = if (this.isSystemThemeDark()) MapMode.SATELLITE else MapMode.NIGHT
        // Dark theme: SATELLITE advances to NIGHT with the night style. Light theme: NIGHT falls
        // to the else branch and becomes NORMAL with the standard style.
        implementMapType()
        // Each tap on the map-type icon advances one mode in the cycle.
        bindingCurrent?.imgMapType?.setOnClickListener {
            implementMapType()
        }
        // Passing true makes showDetail draw the route after the sheet is filled.
        showDetail(true)
    }

    /**
     * Advances mapType one step, then applies that mode and a matching raw style. NORMAL and
     * SATELLITE both load the standard style; only NIGHT loads the night style.
     */
    private fun implementMapType() {
        when (mapType) {
            MapMode.NORMAL -> {
                mapType = MapMode.SATELLITE
                googleMap?.mapType = mapType.mode
                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.standard
                    )
                )
            }

            MapMode.SATELLITE -> {
                mapType = MapMode.NIGHT
                googleMap?.mapType = mapType.mode
                googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.night))
            }

            else -> {
                // Reached from NIGHT and from any other MapMode value, all of which return to
                // NORMAL.
                mapType = MapMode.NORMAL
                googleMap?.mapType = mapType.mode
                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.standard
                    )
                )
            }
        }

    }

    /**
     * Loads the ride's route points on lifecycleScope. It then adds the line, two markers and a
     * camera fit; the coroutine is cancelled with the activity.
     */
    private fun checkCreatePolyLine() {
        var endIcon: BitmapDescriptor? = null
        var startIcon: BitmapDescriptor? = null
        // The marker icons are built on the calling thread before the coroutine starts.
        startIcon = bitmapDescriptorFromVector(R.drawable.ic_end_marker, true)
        endIcon = bitmapDescriptorFromVector(R.drawable.ic_start_marker, false)
        val polyOptions = PolylineOptions()
        lifecycleScope.launch {
            val list =
                historyModel.selectRouteOffset(intent.getLongExtra("id", 0))
            val boundBuilder = LatLngBounds.Builder()
            // A null or empty route list draws nothing and leaves the camera unmoved.
            if (list != null && list.size > 0) {
                val lstFinalRoute = ArrayList<LatLng>()
                var isValueLatLngAvailable = false
                for (i in list.indices) {
                    // The last point also gets the startIcon marker, provided neither of its
                    // coordinates is 0.0.
                    if (i == list.size - 1) {
                        if (list[i].latitude != 0.0 && list[i].longitude != 0.0) {
                            val latLng = LatLng(list[i].latitude, list[i].longitude)
                            googleMap?.addMarker(
                                MarkerOptions().position(latLng).icon(startIcon)
                            )
                            boundBuilder.include(latLng)
                            isValueLatLngAvailable = true
                        }
                    }
                    // A point is dropped when either coordinate is exactly 0.0. For example, (0.0,
                    // 10.5) is neither drawn nor included in the bounds.
                    if (list[i].latitude != 0.0 && list[i].longitude != 0.0) {
                        val latLng = LatLng(list[i].latitude, list[i].longitude)
                        lstFinalRoute.add(latLng)
                        boundBuilder.include(latLng)
                        isValueLatLngAvailable = true
                    }
                }
                // Called even when no point survived the filter, in which case an empty line is
                // added.
                drawPolyLine(lstFinalRoute, polyOptions)
                // The first surviving point gets the endIcon marker.
                if (lstFinalRoute.size > 0 && lstFinalRoute[0].latitude != 0.0 && lstFinalRoute[0].longitude != 0.0) {
                    googleMap?.addMarker(
                        MarkerOptions().position(lstFinalRoute[0]).icon(endIcon)
                    )
                }
                // The camera is fitted only with at least two valid points. A single point gets
                // markers but no camera move.
                if (lstFinalRoute.size > 1) {
                    if (isValueLatLngAvailable) {
                        // Fits the bounds into full screen width by 45% of the height, with 100 px
                        // padding; a 1080×2000 screen gives a 1080×900 box. The scroll then moves
                        // the camera down by 10% of the height (200 px), so the route appears
                        // higher on screen.
                        googleMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                boundBuilder.build(),
                                getWidthScreen(this@HistoryDetail),
                                (getHeightScreen(this@HistoryDetail) * 0.45).roundToInt(),
                                100
                            )
                        )
                        googleMap?.moveCamera(
                            CameraUpdateFactory.scrollBy(
                                0f,
                                (getHeightScreen(this@HistoryDetail) * 0.1).toFloat()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Styles the line with line_color at width 7 px, adds all points in order, and replaces the
     * previously drawn line.
     */
    private fun drawPolyLine(lstLatLng: ArrayList<LatLng>, polyOptions: PolylineOptions) {
        try {
            if (googleMap != null) {
                try {
                    polyOptions.color(ContextCompat.getColor(this, R.color.line_color))
                    polyOptions.width(7f)
                    polyOptions.addAll(lstLatLng)
                    polyLine?.remove()
                    polyLine = googleMap?.addPolyline(polyOptions)
                } catch (t: Throwable) {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses interstitial position 1 when an ad is loaded for it, otherwise 2. Non-premium users
     * leave only when the ad helper's callback reports false; premium users leave directly. Both
     * paths return RESULT_OK with an empty Intent if a rename happened.
     */
    override fun onBackPressed() {
        //ADS LOGIC
        val adInterstitialPosition =
            if (adHelperModel.adInterstitialIsLoadedYandexOrAdMob(
                    1,
                    true
                )
            ) 1 else 2

        printNewLine("HomeSpeedomter adInterstitialIsLoaded Position:" + adInterstitialPosition)
        if (!adHelperModel.isPremiumAccount()) {
            adHelperModel.checkShowAdYandexOrLoomitAd(
                this, true, adInterstitialPosition
            ) {
                if (!isFinishing) {
                    if (!it) {
                        if (isLayoutChangeValue) setResult(RESULT_OK, Intent())
                        super.onBackPressed()
                    }
                }
            }
        } else {
            if (!isFinishing) {
                if (isLayoutChangeValue) setResult(RESULT_OK, Intent())
                super.onBackPressed()
            }
        }
    }

    private fun openPermission() {
        // Creates a fresh popup on every call and shows it under the tag "PermissionDialog". The
        // user's choice comes back through permissionAllow.
        val up: PermissionPopUp = PermissionPopUp()
        if (up.dialog != null) {
            val dialog = up.dialog
            if (dialog == null || dialog.isShowing) {
                return
            }
        }
        up.show(supportFragmentManager, "PermissionDialog")
    }

    /**
     * On grant, the map is requested again, leading to onMapReady and then showDetail(true). On
     * denial, or when the popup is declined, showDetail() runs with false, so the stats appear
     * without a route.
     */
    override fun permissionAllow(isAllow: Boolean) {
        if (isAllow) {
            requestPermissionLocation() {
                grantPermissions {
                    if (!isFinishing) {
                        (supportFragmentManager.findFragmentById(R.id.history_map) as SupportMapFragment?)?.getMapAsync(
                            this@HistoryDetail
                        )
                    }
                }

                deniedPermissions {
                    if (!isFinishing) {
                        showDetail()
                    }
                }
            }
        } else {
            showDetail()
        }
    }

    /**
     * Reads the ride on the IO dispatcher and updates the views on the main one. A null ride
     * leaves the sheet unfilled. The returned Job can be used to cancel the load.
     */
    private fun showDetail(isPermissionAllow: Boolean = false): Job {
        return lifecycleScope.launch(Dispatchers.IO) {

            val ride = historyModel.selectRide(intent.getLongExtra("id", 0))
            if (ride != null) {
                launch(Dispatchers.Main) {
                    bindingBottomSheet?.lblAverageSpeed?.setAmount(historyModel.convertSpeedIntoUnit(ride.averageSpeed))
                    bindingBottomSheet?.lblMaxSpeed?.setAmount(historyModel.convertSpeedIntoUnit(ride.maxSpeed))
                    // The stored distance is widened to Double before unit conversion.
                    bindingBottomSheet?.lblDistance1?.setAmount(historyModel.convertDistance(ride.distance.toDouble()))
                    bindingBottomSheet?.lblTime?.setAmount(ride.duration)
                    // Shows the trip time as "date - time", for example "<date> - <time>".
                    bindingBottomSheet?.lblTripTime?.text = ride.date + " - " + ride.time
                    bindingBottomSheet?.lblTripName?.text = ride.name

                    // "---" marks an address that has not been resolved yet
                    if (ride.startAddress == "---") {
                        // The address is resolved on the IO dispatcher. Back on the main
                        // dispatcher, both the label and the in-memory ride field are set.
                        launch(Dispatchers.IO) {
                            val startAddress =
                                historyModel.updateAddress1(
                                    ride.startLatitude,
                                    ride.startLongitude,
                                    ride.id
                                )
                            launch(Dispatchers.Main) {
                                bindingBottomSheet?.txtStartAdd?.text = startAddress
                                ride.startAddress = startAddress
                            }
                        }
                    } else {
                        bindingBottomSheet?.txtStartAdd?.text = ride.startAddress
                    }
                    // The end address follows the same resolution path, using updateAddress with
                    // the end coordinates.
                    if (ride.endAddress == "---") {
                        launch(Dispatchers.IO) {
                            val endAddress =
                                historyModel.updateAddress(
                                    ride.endLatitude,
                                    ride.endLongitude,
                                    ride.id
                                )
                            launch(Dispatchers.Main) {
                                bindingBottomSheet?.txtEndAddress?.text = endAddress
                                ride.endAddress = endAddress
                            }
                        }
                    } else {
                        bindingBottomSheet?.txtEndAddress?.text = ride.endAddress
                    }

                    bindingBottomSheet?.imgShare?.onceClickInTime { }

                    // The route is drawn only on the onMapReady path, because googleMap is set
                    // there.
                    if (isPermissionAllow) {
                        checkCreatePolyLine()
                    }
                }
            }
        }

    }

    /**
     * The result takes bmp1's size and config, falling back to ARGB_8888 when the config is null.
     * bmp2 is drawn at the top-left over it, and any part beyond bmp1's bounds is clipped.
     */
    fun overlay(bmp1: Bitmap, bmp2: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(
            bmp1.width,
            bmp1.height,
            bmp1.config ?: Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(result)
        // An identity Matrix draws bmp1 unscaled at the origin.
        canvas.drawBitmap(bmp1, Matrix(), null)
        canvas.drawBitmap(bmp2, 0f, 0f, null)

        return result
    }

    /**
     * Empties both ad containers and detaches the sheet callback before the superclass tears down
     * the activity.
     */
    override fun onDestroy() {
        bindingCurrent?.adLayout?.removeAllViews()
        bindingCurrent?.adLayout1?.removeAllViews()
        bottomSheetBehavior?.setBottomSheetCallback(null)
        bottomSheetBehavior = null
        super.onDestroy()
    }

}
