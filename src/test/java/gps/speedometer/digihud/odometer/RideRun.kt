package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * A ride as a user runs it: the Digital page of HomeSpeedometer, its buttons, the GpsServices the
 * page starts, and fixes fed through the LocationManager along a path due north.
 */
abstract class RideRun : AppTestBase() {
    protected val locationManager: LocationManager get() = app.getSystemService(LocationManager::class.java)!!
    protected val repository: Repository get() = GlobalContext.get().get()

    /** Fixes 0.0001 degrees of latitude apart (about 11 m), one a second, at 11 m/s. */
    protected fun fix(step: Int, speed: Float = 11f) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 48.1 + step * 0.0001
        longitude = 11.5
        accuracy = 4f
        this.speed = speed
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    protected fun openDigitalPage(locationPermission: Boolean = true, gpsOn: Boolean = true): HomeSpeedometer {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        if (locationPermission) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // the device's location switch (each context's LocationManager shadow keeps its own providers)
        shadowOf(locationManager).setLocationEnabled(gpsOn)
        val intent = Intent(app, HomeSpeedometer::class.java).putExtra("page", 1)
        val home = Robolectric.buildActivity(HomeSpeedometer::class.java, intent).setup().get()
        idle()
        return home
    }

    protected fun HomeSpeedometer.digitalPage(): View = page<DigitalSpeed>()

    /** Presses the page's start button (or the one given) and brings up the service the app starts. */
    protected fun startRide(home: HomeSpeedometer, start: View = home.digitalPage().findViewById(R.id.btnStartStopPause)!!): ServiceController<GpsServices> {
        start.performClick()
        idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(GpsServices::class.java.name, started?.component?.className)
        val service = Robolectric.buildService(GpsServices::class.java, started).create().startCommand(0, 1)
        // the system now lists the service as running
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
            listOf(ActivityManager.RunningServiceInfo().apply { this.service = started.component; this.started = true })
        )
        settle()
        return service
    }

    /** Runs the main looper while the service's IO work (Room, timer) finishes. */
    protected fun settle(rounds: Int = 5) = repeat(rounds) {
        Thread.sleep(60)
        idle()
    }

    /** Waits for the ride timer to show its next second: it runs on the wall clock, not Robolectric's. */
    protected fun nextSecond(): String {
        val before = repository.getUpdaterTime().value
        var waited = 0
        while (repository.getUpdaterTime().value == before && waited++ < 80) {
            Thread.sleep(50)
            idle()
        }
        return repository.getUpdaterTime().value!!
    }

    protected fun seconds(time: String) = time.split(":").let { it[0].toInt() * 3600 + it[1].toInt() * 60 + it[2].toInt() }

    /** One fix per timer second; returns the timer's time at the last one. */
    protected fun drive(from: Int, to: Int, speedAt: (Int) -> Float = { 11f }): String {
        var time = ""
        for (step in from..to) {
            idle(1)
            time = nextSecond()
            shadowOf(locationManager).simulateLocation(fix(step, speedAt(step)))
            settle(2)
        }
        settle()
        return time
    }

    protected fun pathMetres(from: Int, to: Int): Double =
        (from until to).sumOf { fix(it).distanceTo(fix(it + 1)).toDouble() }

    protected fun amount(page: View, id: Int): String =
        page.findViewById<View>(id)!!.let { v ->
            v.javaClass.getDeclaredField("mAmount").apply { isAccessible = true }.get(v) as String
        }
}
