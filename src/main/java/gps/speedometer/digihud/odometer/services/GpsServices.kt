/*
 * Runs a foreground location service that turns each GPS fix into ride statistics and shows them
 * in a notification, a home-screen widget and an optional draggable overlay. The listener
 * callbacks (locationUpdate, gpsSatelliteUpdate) and the countdown timer's onTick only act while
 * the ride state observed from the injected model is Running and no reset is pending. Each
 * accepted fix goes through setLocation to calculateAccuracy, which updates distance, speed,
 * maximum and average in the shared GpsServiceModel and then refreshes the overlay, the
 * notification and the speed alarm. onStartCommand must post the foreground notification and
 * register the observers before the ride is initialised, and onDestroy undoes all of it.
 */
package gps.speedometer.digihud.odometer.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.graphics.PixelFormat
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import com.devs.vectorchildfinder.VectorChildFinder
import com.devs.vectorchildfinder.VectorDrawableCompat
import com.fast.adhelper.printNewLine
import com.fast.room.database.Entities.rideRoute
import com.google.android.gms.maps.model.LatLng

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.BroadcastReceiver.RideExit
import gps.speedometer.digihud.odometer.StickerControl.StickerRelativeLayout
import gps.speedometer.digihud.odometer.Timer.TimerCountDown
import gps.speedometer.digihud.odometer.Timer.listeners.OnTimerListenerAdapter
import gps.speedometer.digihud.odometer.databinding.SpeedometerFloatingWindowBinding
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.viewmodel.GpsServiceModel
import gps.speedometer.digihud.odometer.model.LocationInformation
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.StopWatch
import gps.speedometer.digihud.odometer.utils.checkApiLevelM
import gps.speedometer.digihud.odometer.utils.checkApiLevelO
import gps.speedometer.digihud.odometer.utils.updateInformationLocation
import gps.speedometer.digihud.odometer.utils.updateRemoteWidgetTime
import gps.speedometer.digihud.odometer.utils.updateRemoteZero

import gps.speedometer.app.Service.LocationServiceHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class GpsServices : LifecycleService(), CoroutineScope, StopWatch.StopWatchListener, gpsListener,
    KoinComponent, View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
    TimerCountDown.StopWatchListener {

    private var serviceHelper: LocationServiceHelper? = null

    /**
     * Logs any uncaught coroutine failure and then cancels this service's whole scope, so after
     * one failure later launch calls, such as the one in checkAlert, no longer run.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            this@GpsServices.cancel()
        }
    }

    private val gpsServiceModel: GpsServiceModel by inject()

    var alertSpeedSound: MediaPlayer? = null
    /**
     * Monitor that keeps the alert MediaPlayer from being stopped, released and replaced by two
     * checkAlert coroutines at once.
     */
    private val alertLock = Any()
    /**
     * Set while the overlay is attached, so onCreate and the preference listener do not add a
     * second window.
     */
    private var isAlreadyShown = false
    private var floatingView: SpeedometerFloatingWindowBinding? = null
    private var windowManager: WindowManager? = null
    private var params: WindowManager.LayoutParams? = null

    private var currentSpeed: AppCompatTextView? = null

    private var logoGpsSpeedometer: TextView? = null
    private var imgCancel: ImageView? = null
    private var imgLogo: ImageView? = null
    private var lblLogo: AppCompatTextView? = null

    /**
     * Only checked in implementData, where true stops the overlay's speed text from being updated.
     */
    private var isStop = false

    private var manager: NotificationManager? = null
    private var builder: NotificationCompat.Builder? = null
    private var expandedView: RemoteViews? = null
    /**
     * Channel id shared by the rich notification and the bare notification that
     * updateNotificationStatus posts when notifications are turned off.
     */
    private val ChannelId = "GPSUpdateService"
    private var notification: Notification? = null

    /**
     * Forwards each formatted tick of the countdown timer to onTick, which writes the ride time to
     * the model and the widget.
     */
    private val listenerTimer = object : OnTimerListenerAdapter() {
        override fun onTimerRun(milliseconds: String) {
            onTick(milliseconds)
            super.onTimerRun(milliseconds)
        }

        override fun onTimerPaused(remainingMillis: Long) {
            super.onTimerPaused(remainingMillis)
        }

        override fun onTimerStopped() {
            super.onTimerStopped()
        }
    }

    private val stopWatch = TimerCountDown(listenerTimer)

    /**
     * Latest ride state from observerStartStop; onTick, locationUpdate and gpsSatelliteUpdate
     * ignore input unless it is Running.
     */
    private var updateState: RideState? = RideState.Stop

    /**
     * IO dispatcher plus a Job of its own, so cancel() in onDestroy or in the exception handler
     * stops every coroutine this service launched.
     */
    override val coroutineContext: CoroutineContext =
        (Dispatchers.IO + Job() + exceptionHandler)

    /**
     * On API 23 and up the typed getSystemService is used. A channel is only needed from API 26,
     * and creating one that already exists leaves it unchanged, so calling this again is harmless.
     */
    private fun createNotificationChannel() {
        manager = if (checkApiLevelM()) {
            getSystemService(NotificationManager::class.java)
        } else {
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        if (checkApiLevelO()) {
            val serviceChannel = NotificationChannel(
                ChannelId,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_HIGH,
            )
            manager!!.createNotificationChannel(serviceChannel)
        }
    }

    /**
     * Keeps the builder in a field; updateNotificationData reuses it and updateNotificationStatus
     * uses null in it to mean no rich notification is showing.
     */
    private fun setNotification() {
        createNotificationChannel()
        builder = NotificationCompat.Builder(this, ChannelId)

        remoteViewCreate(builder!!)
    }

    /**
     * Builds the first notification from the model's current values and promotes the service to
     * the foreground with it. The notification id is the int of R.string.noti_id, the same id that
     * updateNotificationData posts to, so later updates replace this notification.
     */
    private fun remoteViewCreate(builder: NotificationCompat.Builder) {
        val callIntent = Intent(this, HomeSpeedometer::class.java)
        callIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there
        // and FLAG_UPDATE_CURRENT below it. Tapping the notification brings HomeSpeedometer back
        // to the top instead of stacking a new copy.
        val pending =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.getActivity(
                this, 0, callIntent, PendingIntent.FLAG_IMMUTABLE
            ) else PendingIntent.getActivity(
                this, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )

        expandedView = RemoteViews(packageName, R.layout.notification)

        expandedView!!.setTextViewText(
            R.id.txt_current_speed, gpsServiceModel.getCurrentSpeedWithUnit()
        )

        expandedView!!.setTextViewText(
            R.id.txt_current_speed_unit, gpsServiceModel.getCurrentUnit
        )

        expandedView!!.setTextViewText(
            R.id.txt_distance,
            gpsServiceModel.convertDistance(
                gpsServiceModel.informationLocation.currentDistance
            ) + " " + gpsServiceModel.getSelectedUnitDistance
        )

        expandedView!!.setTextViewText(
            R.id.txt_max_speed,
            "${gpsServiceModel.getMaxSpeed} ${gpsServiceModel.getCurrentUnit}"
        )

        // The exit area sends a broadcast to RideExit rather than opening an activity.
        expandedView!!.setOnClickPendingIntent(R.id.exit_layout, exitIntent())

        builder.setSmallIcon(R.drawable.ic_app_icon)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .setCustomBigContentView(expandedView).setCustomContentView(expandedView)
            .setAutoCancel(false).setOngoing(true).setContentIntent(pending)
            .setOnlyAlertOnce(true).build()

        notification = builder.build()

        Log.e("CHECK_NOTIFICATION", "remoteViewCreate: 176")

        // From API 34 a location foreground service has to pass its service type to
        // startForeground.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(
                R.string.noti_id, builder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(R.string.noti_id, builder.build())
        }

    }

    /**
     * Request code 212 and action "Exit" stay the same on every call, so each rebuild of the
     * notification gets a PendingIntent for the same broadcast.
     */
    private fun exitIntent(): PendingIntent {
        val broadcastIntent = Intent(this, RideExit::class.java)
        broadcastIntent.action = "Exit"
        broadcastIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(
            this, 212, broadcastIntent, PendingIntent.FLAG_IMMUTABLE
        ) else PendingIntent.getBroadcast(
            this, 212, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Rebuilds the RemoteViews from scratch on each fix and re-posts the notification under the
     * same id. The !! on builder and manager throw when no notification has been set up, and the
     * catch below swallows that along with any other failure, so the ride update carries on.
     */
    private fun updateNotificationData(informationLocation: LocationInformation) {
        try {
            // Pushes the rounded speed, in the selected unit, to the home-screen widget before the
            // notification is rebuilt.
            applicationContext.updateInformationLocation(
                "${gpsServiceModel.getSpeedWithUnit(informationLocation.currentSpeed).toDouble().roundToInt()}",
                gpsServiceModel.convertSpeedInto(informationLocation.currentDistance),
            )
            // A fresh RemoteViews keeps earlier text actions from piling up in the one that is
            // sent to the notification.
            expandedView = RemoteViews(packageName, R.layout.notification)

            expandedView!!.setTextViewText(
                R.id.txt_current_speed, gpsServiceModel.getSpeedWithUnit(
                    informationLocation.currentSpeed
                )
            )

            expandedView?.setTextViewText(
                R.id.txt_current_speed_unit, gpsServiceModel.getCurrentUnit
            )

            // Distance is read from the model's own informationLocation, which is the same object
            // that calculateAccuracy passes in.
            expandedView?.setTextViewText(
                R.id.txt_distance,
                gpsServiceModel.convertDistance(
                    gpsServiceModel.informationLocation.currentDistance
                ) + " " + gpsServiceModel.getSelectedUnitDistance
            )

            // Unlike remoteViewCreate, the maximum here is converted with getSpeedWithUnit from
            // the stored maxSpeed.
            expandedView?.setTextViewText(
                R.id.txt_max_speed,
                "${
                    gpsServiceModel.getSpeedWithUnit(
                        informationLocation.maxSpeed
                    )
                } ${gpsServiceModel.getCurrentUnit}"
            )

            expandedView?.setOnClickPendingIntent(R.id.exit_layout, exitIntent())

            builder?.setCustomBigContentView(expandedView)
                ?.setCustomContentView(expandedView)

            notification = builder!!.build()

            manager!!.notify(R.string.noti_id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized on the service instance, as calculateAccuracy is, so fixes are processed one at
     * a time. The nested call just re-enters the same monitor.
     */
    @Synchronized
    fun setLocation(location: Location) {
        printNewLine("Location update called by GPS ${location.speed}")
        calculateAccuracy(location)
    }

    /**
     * The first fix after a start or reset sets the start, previous and end locations to the same
     * point and records the start address, so its distance is 0 and it takes the stationary
     * branch. Later fixes shift end into previous, so each distance is measured between
     * consecutive fixes.
     */
    @Synchronized
    private fun calculateAccuracy(location: Location) {
        if (gpsServiceModel.startAccuracyLocation == null) {
            gpsServiceModel.startAccuracyLocation = location
            gpsServiceModel.previousAccuracyLocation = location
            gpsServiceModel.endAccuracyLocation = location
            gpsServiceModel.updateStartAddress(LatLng(location.latitude, location.longitude))
            gpsServiceModel.updateStartLocation(location)
        } else {
            gpsServiceModel.previousAccuracyLocation = gpsServiceModel.endAccuracyLocation
            gpsServiceModel.endAccuracyLocation = location
        }

        // Distance in meters between the previous and the latest fix
        val distance = gpsServiceModel.previousAccuracyLocation
            ?.distanceTo(gpsServiceModel.endAccuracyLocation!!)?.toDouble()

        // The odometer gets every measured distance, even a tiny one. Ride distance, speed and
        // route points only change when the step is more than 0.1 m.
        distance?.let { meterLocalDistance ->
            gpsServiceModel.updateOdometer(meterLocalDistance)
            if (0.1 < meterLocalDistance) {
                gpsServiceModel.distanceCover += meterLocalDistance
                if (location.hasSpeed()) {
                    // Location.speed is in m/s, and multiplying by 3600/1000 gives km/h; for
                    // example 10 m/s becomes 36.0. max_speed and avg_speed are kept in the same
                    // unit.
                    gpsServiceModel.speed = (location.speed * 3600 / 1000).toDouble()
                    if (gpsServiceModel.max_speed < gpsServiceModel.speed) {
                        gpsServiceModel.max_speed = gpsServiceModel.speed
                    }
                    gpsServiceModel.avg_speed = getAverageSpeed(gpsServiceModel.distanceCover)
                } else {
                    // A fix without speed data still adds distance but counts as 0 km/h.
                    gpsServiceModel.speed = 0.0
                }

                gpsServiceModel.informationLocation.apply {
                    currentLatitude = gpsServiceModel.precision.format(location.latitude)
                    currentLongitude = gpsServiceModel.precision.format(location.longitude)
                }

                gpsServiceModel.informationLatitudeLongitude.add(
                    LatLng(location.latitude, location.longitude)
                )

                gpsServiceModel.updateLocation(location)

                gpsServiceModel.informationLocation.apply {
                    currentDistance = gpsServiceModel.distanceCover
                }
                // Each moving fix is also stored as a route point through the model.
                val pointsRider = rideRoute()
                pointsRider.latitude = location.latitude
                pointsRider.longitude = location.longitude
                gpsServiceModel.updateInformationToRepository
                gpsServiceModel.insetPointsRider(pointsRider)

                gpsServiceModel.currentDistance = gpsServiceModel.informationLocation.currentDistance.toInt()

                gpsServiceModel.informationLocation.apply {
                    currentSpeed = gpsServiceModel.speed.toFloat()
                    maxSpeed = gpsServiceModel.max_speed.toFloat()
                    averageSpeed = gpsServiceModel.avg_speed.toFloat()
                }

                // Updates the overlay first, then the notification, then the observers of the
                // model's location information.
                implementData(gpsServiceModel.informationLocation.currentSpeed)

                updateNotificationData(gpsServiceModel.informationLocation)

                gpsServiceModel.updateLocationInformation(gpsServiceModel.informationLocation)
            } else {
                // Stationary branch: distance and maximum stay as they were, coordinates come from
                // the latest fix and the shown speed is 0. The model's speed field keeps its
                // previous value, and checkAlert reads that field.
                gpsServiceModel.avg_speed = getAverageSpeed(gpsServiceModel.distanceCover)
                gpsServiceModel.informationLocation.apply {
                    currentLatitude =
                        gpsServiceModel.precision.format(gpsServiceModel.endAccuracyLocation?.latitude)
                    currentLongitude =
                        gpsServiceModel.precision.format(gpsServiceModel.endAccuracyLocation?.longitude)
                    currentDistance = gpsServiceModel.distanceCover
                    currentSpeed = 0f
                    maxSpeed = gpsServiceModel.max_speed.toFloat()
                    averageSpeed = gpsServiceModel.avg_speed.toFloat()
                }

                updateNotificationData(gpsServiceModel.informationLocation)

                gpsServiceModel.updateLocationInformation(gpsServiceModel.informationLocation)
            }
        }
        // Runs after every fix, whether moving or not.
        checkAlert()
    }

    /**
     * Parses the model's "H:M:S" ride time into hours and divides kilometres by it. For "01:30:00"
     * and 3000 m: 1 + 30/60 + 0 = 1.5 h, and 3 / 1.5 = 2.0 km/h. A time that is zero, or has fewer
     * than three parts, or is not numeric, gives 0.0. Only the zero case also writes 0.0 into the
     * model.
     */
    private fun getAverageSpeed(distance: Double): Double {
        try {
            val timeParts = gpsServiceModel.currentTime.split(":")
            val timeInSeconds = timeParts[0].toDouble() +
                    timeParts[1].toDouble() / 60 + timeParts[2].toDouble() / 3600

            if (timeInSeconds <= 0) {
                gpsServiceModel.avg_speed = 0.0
                return gpsServiceModel.avg_speed
            }
            gpsServiceModel.avg_speed = (distance / 1000 / timeInSeconds)
            return gpsServiceModel.avg_speed
        } catch (E: Exception) {
            E.printStackTrace()
            return 0.0
        }
    }

    /**
     * Runs on an IO coroutine so creating and preparing the MediaPlayer stays off the caller's
     * thread.
     */
    private fun checkAlert() {
        launch(Dispatchers.IO) {
            synchronized(alertLock) {
            if (gpsServiceModel.isAlarmOn()) {
                runCatching {
                    // At or above the chosen limit, any current player is stopped and released and
                    // a new one is created and started, so the alert sound starts over on every
                    // fix that is over the limit.
                    if (gpsServiceModel.speed >= gpsServiceModel.getMaxSelectedSpeed()) {
                        if (alertSpeedSound?.isPlaying == true || alertSpeedSound?.isLooping == true) {
                            alertSpeedSound?.stop()
                            alertSpeedSound?.release()
                        } else {
                            alertSpeedSound?.release()
                        }
                        alertSpeedSound = MediaPlayer.create(applicationContext, R.raw.speed_alert)
                        alertSpeedSound?.start()
                    } else {
                        alertSpeedSound?.stop()
                        alertSpeedSound?.release()
                        alertSpeedSound = null
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            } else {
                alertSpeedSound?.release()
                alertSpeedSound = null
            }
            }
        }
    }

    override fun onCreate() {
        // The overlay is attached before super.onCreate when the floating window preference is
        // already on.
        if (gpsServiceModel.getFloatingWindow && !isAlreadyShown) {
            showFloatingWindow()
        }
        super.onCreate()
    }

    /**
     * The foreground notification is posted first. The ride-state, reset and
     * notification-visibility observers are then registered against this service's lifecycle, the
     * location helper is built with this service as its listener, and the ride is initialised from
     * the best last known fix. START_STICKY asks the system to recreate the service after it is
     * killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        printNewLine("GPSService onStartCommand called")
        gpsServiceModel.listener(this)
        try {
            setNotification()
            gpsServiceModel.observerStartStop.observe(this) {
                updateState = it
                when (it) {
                    RideState.Running -> {
                        // A paused timer resumes from where it stopped; otherwise a new count
                        // starts.
                        if (stopWatch.isPaused) {
                            stopWatch.resume()
                        } else {
                            stopWatch.startTimer()
                        }
                    }

                    RideState.Pause -> {
                        printNewLine("Timer Pause RideState.Pause")
                        stopWatch.pause()
                    }

                    else -> {}
                }
            }

            // If this fires before serviceHelper is assigned below, getLocation returns null and
            // the reset uses the 0,0 fallback location.
            gpsServiceModel.resetRide.observe(this) {
                printNewLine("GPSService resetRide called :$it")
                if (it) {
                    val currentLocation = this.getLocation() ?: Location("Default Location").apply {
                        latitude = 0.0
                        longitude = 0.0
                    }
                    gpsServiceModel.resetCurrentRide(currentLocation)
                }
            }

            gpsServiceModel.isShowNotification().observe(this) {
                updateNotificationStatus(it)
            }

            this.serviceHelper = LocationServiceHelper(
                applicationContext,
                this,
                applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager
            )

            // Without any last known fix the ride starts from a 0,0 placeholder location.
            val currentLocation = this.getLocation() ?: Location("Default Location").apply {
                latitude = 0.0
                longitude = 0.0
            }
            gpsServiceModel.initializeRide(currentLocation)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return START_STICKY
    }

    /**
     * true refreshes the rich notification, or builds it if it was removed. false removes it with
     * stopForeground(true) and clears builder. On API 26 and up the service then stays in the
     * foreground with a bare notification. Below API 26 it leaves the foreground.
     */
    private fun updateNotificationStatus(isNotifications: Boolean) {
        if (isNotifications) {
            if (builder != null) {
                updateNotificationData(gpsServiceModel.informationLocation)
            } else {
                setNotification()
            }
        } else {
            if (builder != null) {
                stopForeground(true)
                builder = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()

                    Log.e("CHECK_NOTIFICATION", "updateNotificationStatus: 495")

                    // Stay in the foreground with a bare notification on the service channel
                    if (Build.VERSION.SDK_INT >= 34) {
                        startForeground(
                            R.string.noti_id, Notification.Builder(this, ChannelId).build(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        )
                    } else {
                        startForeground(R.string.noti_id, Notification.Builder(this, ChannelId).build())
                    }
                }
            }
        }
    }

    /**
     * Checks the last known fix of every enabled provider and keeps the one with the smallest
     * accuracy radius, which is the most precise. Returns null before serviceHelper exists or when
     * no provider has a fix.
     */
    fun getLocation(): Location? {
        var location: Location? = null
        if (serviceHelper?.mLocationManager != null) {
            val mLocationManager: LocationManager =
                serviceHelper!!.mLocationManager
            val providers = mLocationManager.getProviders(true)
            for (provider in providers) {
                val l: Location = mLocationManager.getLastKnownLocation(provider) ?: continue
                if (location == null || l.accuracy < location.accuracy) {
                    location = l
                }
            }
        }
        return location
    }

    /**
     * Stops the timer and location updates, clears the model's ride records, releases the alarm
     * and the overlay, zeroes the widget and turns the floating window preference off. After that,
     * cancel() ends all coroutines. Each step runs inside one try, so a failure skips the steps
     * after it but super.onDestroy still runs.
     */
    override fun onDestroy() {
        printNewLine("GpsServices onDestroy")
        try {
            stopWatch.stop()
            serviceHelper?.removeUpdates()
            gpsServiceModel.clearAllRecord()
            alertSpeedSound?.release()
            closeFloatingWindow()
            floatingView = null
            alertSpeedSound = null
            applicationContext.updateRemoteZero()
            gpsServiceModel.setFloatingWindow(false)
            gpsServiceModel.unRegisterListener(this)
            cancel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onTick(time: String) {
        printNewLine("GPSService onTick:$time and ${stopWatch.totalTimeElapsed}")
        // A null resetRide counts as a pending reset in this check and as no reset in the next
        // one, so a tick with null does nothing.
        if (updateState == RideState.Running && !(gpsServiceModel.resetRide.value ?: true)) {
            gpsServiceModel.setCurrentTime(stopWatch.totalTimeElapsed, time)
            applicationContext.updateRemoteWidgetTime(time)
        } else if (gpsServiceModel.resetRide.value ?: false) {
            stopWatch.resetTimer()
        }
    }

    override fun locationUpdate(location: Location) {
        printNewLine("GpsServices Location is update ${location.time}")
        // Fixes that arrive while paused, stopped or resetting are dropped and never reach
        // calculateAccuracy.
        if (updateState == RideState.Running && !(gpsServiceModel.resetRide.value ?: true)) {
            setLocation(location)
        }
    }

    override fun gpsStart() {

    }

    override fun gpsStop() {
        printNewLine("Timer Pause gpsStop")
    }

    override fun gpsSatelliteUpdate(satelliteConnected: Int, satelliteFound: Int) {
        printNewLine("GPSService is connectedSatellite:$satelliteConnected and FoundSatellite:$satelliteFound")
        if (updateState == RideState.Running && !(gpsServiceModel.resetRide.value ?: true)) {
            gpsServiceModel.setUpdateSatelliteInformation(satelliteConnected, satelliteFound)
        } else {
            printNewLine("Pause")
        }
    }

    override fun firstSatelliteFix() {

    }

    /**
     * Marks the overlay shown before inflating, so a failure in the try still blocks another
     * attempt until closeFloatingWindow resets the flag. The binding's mainLayout is emptied and a
     * StickerRelativeLayout is added as its only child, and the speed and logo views are then
     * looked up in it.
     */
    private fun showFloatingWindow() {
        try {
            isAlreadyShown = true
            floatingView = SpeedometerFloatingWindowBinding.inflate(LayoutInflater.from(this@GpsServices))
            floatingView?.root?.findViewById<ViewGroup>(R.id.mainLayout)?.removeAllViews()

            val layout = StickerRelativeLayout(this)
            floatingView?.mainLayout?.addView(layout)

            setControlInitialization(layout)

            // TYPE_APPLICATION_OVERLAY is the overlay type from API 26, and TYPE_SYSTEM_ALERT is
            // used below that. With NOT_FOCUSABLE and NOT_TOUCH_MODAL, keys and touches outside
            // the window go to whatever is underneath.
            params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
            )

            // With CENTER gravity, x and y are offsets from the screen centre, so 0,0 places the
            // window in the middle.
            params!!.gravity = Gravity.CENTER
            params?.x = 0
            params?.y = 0

            windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

            if (floatingView?.root != null) {
                windowManager?.addView(floatingView?.root, params)
            }

            // Drag the floating window with the finger
            floatingView?.mainLayout?.setOnTouchListener(object : View.OnTouchListener {
                private var X_Axis = 0
                private var Y_Axis = 0
                private var TouchX = 0f
                private var TouchY = 0f

                override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
                    when (motionEvent.action) {
                        // Records the window offset and the raw finger position at touch-down;
                        // every move adds the finger's travel since then to that offset.
                        MotionEvent.ACTION_DOWN -> {
                            printNewLine("GPSService ACTION_DOWN")
                            X_Axis = params!!.x
                            Y_Axis = params!!.y
                            TouchX = motionEvent.rawX
                            TouchY = motionEvent.rawY
                            return true
                        }

                        MotionEvent.ACTION_UP -> {
                            printNewLine("GPSService ACTION_UP")
                            return true
                        }

                        MotionEvent.ACTION_MOVE -> {
                            printNewLine("GPSService ACTION_MOVE")
                            // Example: offset x 0, touch-down rawX 100, finger now at 150, so x
                            // becomes 0 + 50 and the window follows the finger by 50 px.
                            params!!.x = X_Axis + (motionEvent.rawX - TouchX).toInt()
                            params!!.y = Y_Axis + (motionEvent.rawY - TouchY).toInt()
                            if (floatingView != null && windowManager != null) {
                                windowManager!!.updateViewLayout(floatingView!!.root, params)
                            }
                            return true
                        }
                    }
                    return true
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Converts the km/h speed to the selected unit, rounds it and writes it to the overlay in the
     * model's current colour. It does nothing while no overlay views are bound.
     */
    private fun implementData(speed: Float) {
        if (!isStop) {
            val currentSpeedValue = gpsServiceModel.getSpeedWithUnit(speed).toDouble().roundToInt()
            currentSpeed?.text = currentSpeedValue.toString()
            currentSpeed?.setTextColor(gpsServiceModel.currentColor)
        }
    }

    /**
     * All the clickable views send their clicks to this service's onClick. The app logo's path
     * named "pathAppColor" is then recoloured to the current colour, and that step is skipped if
     * the lookup throws.
     */
    private fun setControlInitialization(relativeLayout: StickerRelativeLayout) {
        currentSpeed = relativeLayout.findViewById(R.id.digit_speed)
        currentSpeed?.setTextColor(gpsServiceModel.currentColor)

        logoGpsSpeedometer = relativeLayout.findViewById(R.id.lblLogo)

        imgCancel = relativeLayout.findViewById(R.id.cancel)
        imgLogo = relativeLayout.findViewById(R.id.logo)
        lblLogo = relativeLayout.findViewById(R.id.lblLogo)

        if (imgCancel == null) {
            printNewLine("GPSService imgCancel setControlInitialization null.")
        }

        imgLogo?.setOnClickListener(this)
        imgCancel?.setOnClickListener(this)
        lblLogo?.setOnClickListener(this)
        relativeLayout.findViewById<View>(R.id.fullScreenWindow)?.setOnClickListener(this)

        runCatching {
            VectorChildFinder(this, R.drawable.ic_main_app, imgLogo).findPathByName("pathAppColor")
        }.onSuccess {
            val change: VectorDrawableCompat.VFullPath = it as VectorDrawableCompat.VFullPath
            change.fillColor = gpsServiceModel.currentColor
            imgLogo?.invalidate()
        }
    }

    /**
     * Clears isAlreadyShown first, so the overlay can be shown again even if removing the view
     * throws.
     */
    private fun closeFloatingWindow() {
        try {
            isAlreadyShown = false
            floatingView?.root?.let { flv ->
                printNewLine("Floating Window Remove")
                flv.removeAllViews()
                windowManager?.removeView(flv)
                windowManager?.removeViewImmediate(flv)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * CLEAR_TASK with NEW_TASK opens HomeSpeedometer in a new task, which a service needs because
     * it has no activity task of its own.
     */
    private fun openFullScreen() {
        val intent = Intent(applicationContext, HomeSpeedometer::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        applicationContext!!.startActivity(intent)
    }

    /**
     * The close button also turns the floating window preference off, so the overlay does not come
     * back the next time the service is created.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel -> {
                printNewLine("GPSService onClick cancel.")
                gpsServiceModel.setFloatingWindow(false)
                closeFloatingWindow()

            }

            R.id.logo, R.id.lblLogo, R.id.fullScreenWindow -> {
                printNewLine("GPSService onClick called")
                openFullScreen()
            }
        }
    }

    /**
     * Only the "floating_window" key is handled. Turning it on shows the overlay unless it is
     * already attached, and turning it off removes it.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        Log.e("CHECK_KEY_SHARED", "onSharedPreferenceChanged: ${key}")
        when (key) {
            "floating_window" -> {
                val isFloatingOn = gpsServiceModel.getFloatingWindow
                printNewLine("GPSService Floating Window Status Change $isFloatingOn and $isAlreadyShown")
                if (isFloatingOn) {
                    if (!isAlreadyShown) showFloatingWindow()
                } else {
                    closeFloatingWindow()
                }
            }
        }
    }
}
