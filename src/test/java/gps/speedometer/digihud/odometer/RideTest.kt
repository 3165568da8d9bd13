package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.fast.room.database.speedometerDatabase
import gps.speedometer.digihud.odometer.BroadcastReceiver.RideExit
import gps.speedometer.digihud.odometer.Fragment.AnalogScreen
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.History
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The ride and the floating window: start, fixes, pause, stop, Exit, overlay. */
class RideTest : RideRun() {
    @Test
    fun rideFromDigitalPageShowsAndSavesItsRoute() {
        // a device that knew where it was before the ride starts
        shadowOf(locationManager).simulateLocation(fix(0))
        val home = openDigitalPage()
        val service = startRide(home)
        assertEquals(RideState.Running, repository.getCurrentState)
        val rideId = repository.getCurrentRideId
        assertTrue(rideId > 0)

        // 5 fixes, one a second; the first only seeds the ride's start, the 4th is faster
        val time = drive(1, 5) { if (it == 4) 15f else 11f }
        val metres = pathMetres(1, 5)
        val page = home.digitalPage()
        assertEquals("%.2f".format(metres / 1000), "%.2f".format(amount(page, R.id.lblDistance).toDouble()))
        assertEquals(54.0, amount(page, R.id.lblMaxSpeed).toDouble(), 0.01)
        // average: the distance over the ride's time at the last fix
        assertEquals(metres / 1000 / (seconds(time) / 3600.0), amount(page, R.id.lblAverageSpeed).toDouble(), 0.1)

        // stop from the page: the service stops, History opens and the ride is completed
        page.findViewById<View>(R.id.btnStopTrip)!!.performClick()
        settle()
        assertEquals(GpsServices::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        service.destroy()
        settle(10)
        assertEquals(History::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        val db = speedometerDatabase.getDatabase(app)
        val ride = runBlocking { db.riderDao().selectRide(rideId) }
        assertEquals(2, ride.status)
        assertEquals(metres, ride.distance.toDouble(), 0.01)
        assertEquals(54f, ride.maxSpeed, 0.01f)
        assertTrue(ride.duration, seconds(ride.duration) >= seconds(time))
        assertNotNull(ride.endAddress)
        // the last known fix starts the route; the seeding fix adds no point
        assertEquals(5, runBlocking { db.routeDao().routeCount(rideId) })
    }

    @Test
    fun pauseStopsTheTimerAndTheDistance() {
        shadowOf(locationManager).simulateLocation(fix(0))
        val home = openDigitalPage()
        startRide(home)
        drive(1, 3)
        val page = home.digitalPage()
        val before = amount(page, R.id.lblDistance)

        page.findViewById<View>(R.id.btnStartPause)!!.performClick()
        settle()
        assertEquals(RideState.Pause, repository.getCurrentState)
        val paused = repository.getUpdaterTime().value!!
        repeat(3) {
            idle(1)
            shadowOf(locationManager).simulateLocation(fix(9 + it))
            settle(15)
        }
        assertEquals(paused, repository.getUpdaterTime().value)
        assertEquals(before, amount(page, R.id.lblDistance))

        // resume: the timer goes on from where it stopped, without the paused seconds (the shown
        // time may lag the timer by up to a second)
        page.findViewById<View>(R.id.btnStartPause)!!.performClick()
        settle()
        assertEquals(RideState.Running, repository.getCurrentState)
        assertTrue(seconds(nextSecond()) - seconds(paused) in 1..2)
    }

    @Test
    fun notificationShowsTheRideAndItsExitStopsIt() {
        val home = openDigitalPage()
        startRide(home)
        drive(1, 3) { if (it == 2) 12f else 11f }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = notifications.allNotifications.single()
        val shown = notification.contentView.apply(app, FrameLayout(app))
        fun text(id: Int) = shown.findViewById<TextView>(id)!!.text.toString()
        assertEquals("39.6", text(R.id.txt_current_speed))
        assertEquals("km/h", text(R.id.txt_current_speed_unit))
        assertEquals("%.2f Km".format(pathMetres(1, 3) / 1000), text(R.id.txt_distance))
        assertEquals("43.2 km/h", text(R.id.txt_max_speed))

        // notifications off in Settings: a bare notification keeps the service in the foreground;
        // on again: the ride's notification is back
        val preferences = GlobalContext.get().get<PreferenceModel>()
        preferences.putShowNotification(false)
        idle()
        assertNull(notifications.allNotifications.single().contentView)
        preferences.putShowNotification(true)
        idle()
        assertNotNull(notifications.allNotifications.single().contentView)

        // the Exit action of the service's notification
        val exit = PendingIntent.getBroadcast(
            app, 212, Intent(app, RideExit::class.java).setAction("Exit"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
        )
        assertNotNull(exit)
        exit!!.send()
        settle()
        assertEquals(RideState.Stop, repository.getCurrentState)
        assertEquals(GpsServices::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertNull(shadowOf(app).nextStoppedService)
    }

    @Test
    fun startAsksForLocationPermissionThenGpsThenNotifications() {
        val home = openDigitalPage(locationPermission = false, gpsOn = false)
        val start = home.digitalPage().findViewById<View>(R.id.btnStartStopPause)!!
        start.performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("PermissionDialog") is PermissionPopUp)
        assertNull(shadowOf(app).nextStartedService)

        // with the permission but the GPS off: the GPS message, whose Yes opens location settings
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        idle(2)
        start.performClick()
        idle()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().single()
        assertEquals(app.getString(R.string.notify_user_gps), shadowOf(dialog.findViewById<TextView>(android.R.id.message)!!).innerText())
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(RideState.Stop, repository.getCurrentState)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).nextStartedActivityForResult?.intent?.action)

        // GPS on, but Android 13+ without the notification permission: its prompt, still no ride
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        idle(2)
        start.performClick()
        idle()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("NotificationPermission"))
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(RideState.Stop, repository.getCurrentState)
    }

    @Test
    fun resetDeletesTheRideAndBeginsANewOne() {
        shadowOf(locationManager).simulateLocation(fix(0))
        val home = openDigitalPage()
        startRide(home)
        drive(1, 3)
        val first = repository.getCurrentRideId
        val db = speedometerDatabase.getDatabase(app)
        assertEquals(3, runBlocking { db.routeDao().routeCount(first) })

        home.digitalPage().findViewById<View>(R.id.btnReset)!!.performClick()
        var waited = 0
        while ((repository.getCurrentRideId == first || repository.resetRide.value != false) && waited++ < 60) settle(1)
        settle(10)
        assertTrue(runBlocking { db.riderDao().getAllCompletedRecord(1) }.none { it.id == first })
        assertEquals(0, runBlocking { db.routeDao().routeCount(first) })
        val second = repository.getCurrentRideId
        assertTrue(second > first)
        assertEquals(0.0, amount(home.digitalPage(), R.id.lblDistance).toDouble(), 0.0)

        // the new ride counts from the reset on
        drive(4, 6)
        assertEquals(pathMetres(4, 6), runBlocking { db.riderDao().selectRide(second) }.distance.toDouble(), 0.01)
        assertEquals(RideState.Running, repository.getCurrentState)
    }

    @Test
    fun speedAlarmSoundsAtTheLimitInTheSelectedUnit() {
        // Settings: mph, alarm on, warn at 25 mph
        GlobalContext.get().get<PreferenceModel>().apply {
            putSelectedUnit(SpeedUnits.MPH)
            putSpeedAlarm(true)
            setMaxSpeed(25)
        }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val players = java.util.concurrent.CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        fun playing() = players.count { it.state == ShadowMediaPlayer.State.STARTED }

        val home = openDigitalPage()
        startRide(home)
        drive(1, 2) // 11 m/s is 24.6 mph
        assertEquals(0, playing())
        drive(3, 3) { 12f } // 26.8 mph
        assertEquals(1, playing())
        drive(4, 4) // below the limit again: the alarm stops
        assertEquals(0, playing())
    }

    /** Landscape: the activity's side bar starts the ride and each page's own timer counts it. */
    @Test
    fun landscapeRideCountsOnThePageTimers() {
        GlobalContext.get().get<PreferenceModel>().putSelectedDisplay(DisplayType.NormalLandscape)
        RuntimeEnvironment.setQualifiers("+land")
        val home = openDigitalPage()
        assertNull(home.digitalPage().findViewById<View>(R.id.btnStartStopPause))
        startRide(home, home.findViewById(R.id.btnStartStop)!!)
        val time = drive(1, 2)
        for (page in listOf(home.digitalPage(), home.page<AnalogScreen>())) {
            val timer = page.findViewById<View>(R.id.lblTimer)!!
            assertEquals(time, timer.javaClass.getDeclaredField("timeText").apply { isAccessible = true }.get(timer))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured for real: the speed's size follows the frame
    fun floatingWindowInBackgroundModeShowsTheSpeed() {
        // Settings: speed in knots, app mode Background, with the overlay permission granted
        GlobalContext.get().get<PreferenceModel>().apply { putSelectedUnit(SpeedUnits.KNOT); putSelectedWindowMode(WindowMode.Background) }
        ShadowSettings.setCanDrawOverlays(true)
        val home = openDigitalPage()
        startRide(home)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val floating = windows.views.single { it.findViewById<View>(R.id.digit_speed) != null }
        drive(1, 2)
        val digits = floating.findViewById<TextView>(R.id.digit_speed)!!
        assertEquals("21", digits.text.toString()) // 11 m/s is 21.4 knots
        // no unit under it that differs from knots, and no pause icon that does nothing
        assertEquals("", floating.findViewById<TextView>(R.id.current_speed_unit)!!.text.toString())
        assertFalse(floating.findViewById<View>(R.id.imgPausePlay)!!.isShown)
        // the speed lies inside the window's frame and grows with it when the corner is dragged
        val frame = (floating as ViewGroup).getChildAt(0)
        fun layout() {
            floating.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            floating.layout(0, 0, floating.measuredWidth, floating.measuredHeight)
        }
        layout()
        val box = Rect().also { digits.getDrawingRect(it); floating.offsetDescendantRectToMyCoords(digits, it) }
        assertTrue(box.height() > 0 && box.bottom <= frame.bottom && box.right <= frame.right)
        val size = digits.textSize
        frame.layoutParams.width *= 2
        frame.layoutParams.height *= 2
        frame.requestLayout()
        layout()
        assertTrue(digits.textSize > size)

        // its logo and its full-screen icon open home; cancel closes it and clears the flag
        shadowOf(app).clearNextStartedActivities()
        for (id in listOf(R.id.logo, R.id.fullScreenWindow)) {
            floating.findViewById<View>(id)!!.performClick()
            assertEquals(HomeSpeedometer::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        floating.findViewById<View>(R.id.cancel)!!.performClick()
        idle()
        assertFalse(windows.views.contains(floating))
        assertFalse(repository.getFloatingWindow)
        // switched on again (Settings in Background mode) while the ride runs: it comes back
        GlobalContext.get().get<PreferenceModel>().setFloatingWindow(true)
        idle()
        assertEquals(1, windows.views.count { it.findViewById<View>(R.id.digit_speed) != null })
    }
}
