/*
 * Robolectric tests that start the launcher's splash activity and check which screen it opens next
 * and whether it finishes itself. Each test first sets shared state the start path reads: the
 * agreement and onboarding flags, the running-service list of the ActivityManager shadow, granted
 * permissions and connectivity. Only then does it call launch(). nextScreen and the polling loops
 * alternate looper idling with short real sleeps until the shadow application reports a started
 * intent. restartProcess reruns App.onCreate with fresh Koin and WorkManager to test what start-up
 * does to a ride left open.
 */
package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.fast.billingclient.viewmodel.BillingProcessorModel
import com.fast.room.database.Entities.Ride
import com.fast.room.database.speedometerDatabase
import com.fast.room.database.utils.RoomConstants
import gps.speedometer.digihud.odometer.enums.RideState
import gps.speedometer.digihud.odometer.koin.Repository
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.ui.onboarding.OnBoardingActivity
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.PrefUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** App start, the splash and where it routes. */
class StartTest : AppTestBase() {

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** The splash as the launcher starts it. */
    private fun launch(): SplashNavigation {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails unless the manifest's launcher entry is the splash, so every test starts what the
        // launcher would.
        assertEquals(SplashNavigation::class.java.name, intent.component!!.className)
        // setup() takes the activity through create, start, resume and visible before returning.
        return Robolectric.buildActivity(SplashNavigation::class.java, intent).setup().get()
    }

    /** Runs the main looper in simulated time until [from] starts another activity. */
    private fun nextScreen(from: Activity, seconds: Int = 60): Intent {
        repeat(seconds) {
            // nextStartedActivity removes the intent it returns, so it is checked before idling to
            // catch one started during setup.
            shadowOf(app).nextStartedActivity?.let { return it }
            // Each pass counts as one simulated second, so the default of 60 gives the splash a
            // minute of simulated time.
            idle(1)
            // The real sleep gives background threads a chance to post their results to the main
            // looper.
            Thread.sleep(10)
        }
        return shadowOf(app).nextStartedActivity ?: error("${from.javaClass.simpleName} opened nothing in $seconds s")
    }

    private fun returningUser() {
        koin<PreferenceModel>().splashAgreement = true
        PrefUtil(app).isOnboardingShown = true
    }

    private fun gpsServiceRunning(running: Boolean) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Replaces the shadow's list of running services, so a query finds either exactly one
        // GpsServices entry or nothing.
        shadowOf(am).setServices(if (!running) emptyList() else listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, GpsServices::class.java)
        }))
    }

    /** The process starts again: a new Koin and WorkManager, then App.onCreate. */
    private fun restartProcess() {
        // Koin refuses to start a second time while a context exists, so it is stopped before
        // onCreate starts it again.
        stopKoin()
        // Clears the WorkManager singleton so onCreate's initialisation builds a fresh one.
        WorkManagerImpl.setDelegate(null)
        app.onCreate()
        // Ten looper passes with 20 ms sleeps let work that onCreate posts run before the
        // assertions.
        repeat(10) { idle(); Thread.sleep(20) }
    }

    @Test
    fun appStartClosesARideLeftUnfinished() {
        // a ride recorded by a process that was killed: its id still stored, tracking still Running
        val rides = speedometerDatabase.getDatabase(app).riderDao()
        val id = runBlocking { rides.insertRide(Ride(name = "left open")) }
        // These are the default shared preferences, with the ride id and the Running tracking
        // state; commit() writes them synchronously so the restart reads them.
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putLong(Constants.RIDE_ID, id).putInt("tracking", RideState.Running.values).commit()

        // while GpsServices still runs, the ride is really in progress: left alone
        gpsServiceRunning(true)
        restartProcess()
        // With the service listed, the ride keeps status 0 and the repository still reports
        // Running.
        assertEquals(0, runBlocking { rides.selectRide(id).status })
        assertEquals(RideState.Running, koin<Repository>().getCurrentState)

        // with no GpsServices, the ride is closed and tracking stops
        gpsServiceRunning(false)
        restartProcess()
        var status = -1
        // Closing happens asynchronously, so the status is re-read up to 50 times, about a second
        // of real sleeps.
        repeat(50) {
            status = runBlocking { rides.selectRide(id).status }
            if (status == RoomConstants.RIDE_COMPLETED) return@repeat
            idle(); Thread.sleep(20)
        }
        assertEquals(RoomConstants.RIDE_COMPLETED, status)
        assertEquals(RideState.Stop, koin<Repository>().getCurrentState)
    }

    @Test
    fun firstRunAgreementLeadsToOnboarding() {
        val splash = launch()
        val letsStart = splash.findViewById<View>(R.id.btnLetsStart)!!
        // Idles one simulated second at a time, at most 20 times, until the button has a click
        // listener.
        repeat(20) { if (!letsStart.hasOnClickListeners()) idle(1) }
        assertTrue("the agreement is shown", letsStart.isShown)
        assertTrue(splash.findViewById<View>(R.id.policyLink)!!.isShown)

        letsStart.performClick()
        assertTrue(koin<PreferenceModel>().splashAgreement)

        val next = nextScreen(splash)
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun freeUserWhoSawOnboardingGetsThePaywall() {
        returningUser()
        val splash = launch()

        val next = nextScreen(splash)
        assertEquals(PaywallUi::class.java.name, next.component!!.className)
        // The paywall receives the default placement and an origin marking it as opened from
        // onboarding.
        assertEquals(MyConstants.PLACEMENT_DEFAULT, next.getStringExtra(MyConstants.PAYWALL_TYPE))
        assertEquals(MyConstants.FROM_ONBOARDING, next.getStringExtra(MyConstants.FROM))
        assertFalse("the splash stays under the paywall", splash.isFinishing)
    }

    @Test
    fun premiumUserGoesHome() {
        returningUser()
        val splash = launch()
        // premium set by the test, after the (stand-in) Adapty profile has answered
        koin<BillingProcessorModel>().setPremiumUser1(true)

        val next = nextScreen(splash)
        assertEquals(HomeSpeedometer::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun runningRideOpensHomeAtOnce() {
        returningUser()
        gpsServiceRunning(true)

        val splash = launch()

        // No looper time is run here: the Home intent must already be queued when setup() returns.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeSpeedometer::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun relaunchFromRecentsFinishes() {
        returningUser()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(SplashNavigation::class.java, intent)
        // Set before setup() so that onCreate already sees a task that is not root.
        shadowOf(controller.get()).setIsTaskRoot(false) // the app's task already exists

        val splash = controller.setup().get()

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun offlineWithLocationGoesHome() {
        returningUser()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)

        val splash = launch()
        // the offline route waits 500 ms on a background thread (real time), well inside the 10 s
        // countdown, so the looper runs here without moving simulated time on
        var next: Intent? = null
        // Up to 100 passes with idle() and a 50 ms sleep each, about 5 s of real time; next keeps
        // the first intent found because each read removes it.
        repeat(100) { next = next ?: shadowOf(app).nextStartedActivity; if (next == null) { idle(); Thread.sleep(50) } }
        assertEquals(HomeSpeedometer::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
