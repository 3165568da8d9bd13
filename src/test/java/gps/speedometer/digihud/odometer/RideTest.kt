package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import com.fast.room.database.speedometerDatabase
import gps.speedometer.digihud.odometer.BroadcastReceiver.RideExit
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.History
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.NotificationManager
import android.content.DialogInterface
import android.provider.Settings
import android.widget.FrameLayout
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import android.view.WindowManager
import android.widget.TextView
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Jobs 6 (ride) and 7 (floating window): start, fixes, pause, stop, Exit, overlay. */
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
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val shown = notification.contentView.apply(app, FrameLayout(app))
        fun text(id: Int) = shown.findViewById<TextView>(id)!!.text.toString()
        assertEquals("39.6", text(R.id.txt_current_speed))
        assertEquals("km/h", text(R.id.txt_current_speed_unit))
        assertEquals("%.2f Km".format(pathMetres(1, 3) / 1000), text(R.id.txt_distance))
        assertEquals("43.2 km/h", text(R.id.txt_max_speed))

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
    fun startAsksForLocationPermissionThenForGps() {
        val home = openDigitalPage(locationPermission = false, gpsOn = false)
        val start = home.digitalPage().findViewById<View>(R.id.btnStartStopPause)!!
        start.performClick()
        idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("PermissionDialog") is PermissionPopUp)
        assertNull(shadowOf(app).nextStartedService)

        // with the permission but the GPS off: the GPS message, whose Yes opens location settings
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        idle(2)
        org.robolectric.shadows.ShadowLog.stream = System.out
        start.performClick()
        idle()
        println("DBG dialogs=" + ShadowDialog.getShownDialogs().map { it.javaClass.name + " " + it.isShowing })
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().single()
        assertEquals(app.getString(R.string.notify_user_gps), shadowOf(dialog.findViewById<TextView>(android.R.id.message)!!).innerText())
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(RideState.Stop, repository.getCurrentState)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun resetDeletesTheRideAndBeginsANewOne() {
        shadowOf(locationManager).simulateLocation(fix(0))
        val home = openDigitalPage()
        startRide(home)
        drive(1, 3)
        val first = repository.getCurrentRideId

        home.digitalPage().findViewById<View>(R.id.btnReset)!!.performClick()
        var waited = 0
        while ((repository.getCurrentRideId == first || repository.resetRide.value != false) && waited++ < 60) settle(1)
        settle(10)
        val db = speedometerDatabase.getDatabase(app)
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
    fun floatingWindowInBackgroundModeShowsTheSpeed() {
        // Settings: app mode Background, with the overlay permission granted
        GlobalContext.get().get<PreferenceModel>().putSelectedWindowMode(WindowMode.Background)
        ShadowSettings.setCanDrawOverlays(true)
        val home = openDigitalPage()
        startRide(home)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val floating = windows.views.single { it.findViewById<View>(R.id.digit_speed) != null }
        drive(1, 2)
        assertEquals("40", floating.findViewById<TextView>(R.id.digit_speed)!!.text.toString())

        // its logo opens home; cancel closes it and clears the flag
        shadowOf(app).clearNextStartedActivities()
        floating.findViewById<View>(R.id.logo)!!.performClick()
        assertEquals(HomeSpeedometer::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        floating.findViewById<View>(R.id.cancel)!!.performClick()
        idle()
        assertFalse(windows.views.contains(floating))
        assertFalse(repository.getFloatingWindow)
    }
}
