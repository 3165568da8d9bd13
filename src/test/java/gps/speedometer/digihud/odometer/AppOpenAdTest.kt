package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.InitSettings
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.fast.adhelper.ADUnitPlacements
import com.fast.adhelper.AdsPriority
import com.fast.adhelper.AdsRepository
import com.fast.adhelper.XMediatorInitializer
import com.fast.adhelper.utils.sharedPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.weldedor.android.xmediator.core.api.AppOpenAds
import com.weldedor.android.xmediator.core.api.XMediatorAds
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.SplashNavigation
import gps.speedometer.digihud.odometer.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** App-open ads on a return to the foreground, interstitial and held ad loads, the in-app update check, the push topic. */
class AppOpenAdTest : AppTestBase() {
    private val shown = mutableListOf<String>()
    private val recorder = object : AppOpenAds.Listener {
        override fun onLoaded(placementId: String, loadResult: LoadResult) {}
        override fun onFailedToShow(placementId: String, showError: ShowError) {}
        override fun onImpression(placementId: String, impressionData: ImpressionData) {}
        override fun onClicked(placementId: String) {}
        override fun onShowed(placementId: String) { shown += placementId }
        override fun onDismissed(placementId: String) {}
    }

    /**
     * Robolectric makes a new App per test in one JVM, but ProcessLifecycleOwner and App's companion
     * live on: the observers the Apps of earlier tests left (their app-open managers) are dropped,
     * so only this test's App sees the process events, as in a real process.
     */
    @Before
    fun listen() {
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(process) as Iterable<Map.Entry<LifecycleObserver, Any>>
        observers.map { it.key }.filter { it !== app }.forEach { process.removeObserver(it) }
        App.isSplash = false // as in a new process; a splash of an earlier test may have left it set
        XMediatorAds.getAppOpen().addListener(recorder)
    }

    @After
    fun stopListening() {
        XMediatorAds.getAppOpen().removeListener(recorder)
        app.appOpenAd?.let { process.removeObserver(it) }
        process.currentState = Lifecycle.State.CREATED
    }

    /**
     * The process lifecycle. On a device androidx.startup's provider (in the manifest) attaches
     * ProcessLifecycleOwner to the activities; Robolectric runs no providers, so the test moves it
     * as that provider's callbacks would: ON_START when the first activity starts, ON_STOP when
     * the last one stops.
     */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** A returning user opens home; home asks for consent and then sets up the app-open ad. */
    private fun home(): ActivityController<HomeSpeedometer> {
        GlobalContext.get().get<PreferenceModel>().setSettingSet(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(HomeSpeedometer::class.java, Intent(app, HomeSpeedometer::class.java))
            .setup().also {
                process.currentState = Lifecycle.State.RESUMED
                idle(1)
            }
    }

    /** The user leaves the app (home button) and comes back to it. */
    private fun ActivityController<*>.backgroundAndReturn() {
        pause().stop()
        process.currentState = Lifecycle.State.CREATED
        idle(2)
        restart()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        idle()
        // the manager waits 500 ms on Dispatchers.IO (real time) before it checks on the main thread
        Thread.sleep(800)
        idle(2)
    }

    @Test
    fun returnToTheForegroundShowsTheAppOpenAdToAFreeUser() {
        val home = home()
        assertNotNull(app.appOpenAd)
        home.backgroundAndReturn() // the first return loads the ad
        home.backgroundAndReturn()
        assertEquals(listOf(app.getString(com.fast.adhelper.R.string.loomit_app_open)), shown)
        // the in-app update check found no update (no Play Store): home goes on, nothing prompted
        assertTrue(App.reload)
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun aPremiumUserGetsNoAppOpenAd() {
        val home = home()
        // premium set by the test, after the (stand-in) Adapty profile has answered at start
        GlobalContext.get().get<sharedPreferences>().putBoolean(Constants.subscribe, true)
        repeat(3) { home.backgroundAndReturn() }
        assertTrue(shown.isEmpty())
    }

    /** First run: the splash sets up the app-open ad after consent; returns to the splash show none. */
    @Test
    fun noAppOpenAdOnTheSplash() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashNavigation::class.java, intent).setup()
        process.currentState = Lifecycle.State.RESUMED
        idle()
        splash.get().findViewById<View>(R.id.btnLetsStart)!!.performClick()
        repeat(3) { idle(); Thread.sleep(50) }
        assertNotNull(app.appOpenAd)
        repeat(2) { splash.backgroundAndReturn() }
        assertTrue(shown.isEmpty())
    }

    private val interstitial get() = app.getString(com.fast.adhelper.R.string.loomit_Interstitial)

    /**
     * The ad SDK is started as the splash starts it. Statics outlive earlier tests' Apps (not so on a
     * device), so it starts again on this App, and the ads they loaded are used up.
     */
    private fun adsStarted(activity: Activity) {
        if (!XMediatorInitializer.isXMediatorInitialized()) XMediatorInitializer.isInitCall = false
        XMediatorInitializer.initialize(activity) {}
        XMediatorAds.startWith(activity, "", InitSettings()) {}
        idle()
        if (XMediatorAds.getInterstitial().isReady(interstitial)) XMediatorAds.getInterstitial().show(activity)
        if (XMediatorAds.getAppOpen().isReady()) XMediatorAds.getAppOpen().show(activity)
        idle()
    }

    /** An interstitial that home's ad model loads and shows reports its dismissal to the caller, then loads the next. */
    @Test
    fun aShownInterstitialReportsItsDismissal() {
        val home = home()
        val activity = home.get()
        adsStarted(activity)
        val model = activity.adHelperModel
        val placement = ADUnitPlacements.Start_Stop_Interstitial_Ad.apply { priority = AdsPriority.ADMOB }
        var dismissals = 0
        model.loadInterstitial(activity, placement, 0) { dismissals++ }
        idle()
        var shown: Boolean? = null
        model.checkAndLoadInterstitial(activity, 0) { shown = it }
        idle()
        assertEquals(true, shown)
        assertEquals(1, dismissals)
        assertFalse(model.isInterstitialAdShown)
        assertTrue(XMediatorAds.getInterstitial().isReady(interstitial))
        home.pause().stop().destroy() // the model's listeners on the shared ad go with it
    }

    /** A held ad load that fails (the connection drops while it loads) is reported, and frees the next request. */
    @Test
    fun aFailedHeldAdLoadIsReportedAndTheNextOneGoesOut() {
        val activity = home().get()
        adsStarted(activity)
        val repository = GlobalContext.get().get<AdsRepository>()
        val events = mutableListOf<String>()
        fun load() {
            repository.loadInterstitialAd(activity, ADUnitPlacements.Start_Stop_Interstitial_Ad, { events += "interstitial" },
                { events += "interstitial failed" }, { if (it) events += "interstitial requested" }, adHoldRepository = true)
            repository.loadOpenAppAd(activity, ADUnitPlacements.Splash_OpenApp_Ad, { events += "app open" },
                { events += "app open failed" }, { if (it) events += "app open requested" }, adHoldRepository = true)
        }
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        load()
        connectivity.setActiveNetworkInfo(null)
        idle()
        assertEquals(listOf("interstitial requested", "app open requested", "interstitial failed", "app open failed"), events)

        events.clear()
        connectivity.setActiveNetworkInfo(network)
        load()
        idle()
        assertEquals(listOf("interstitial requested", "app open requested", "interstitial", "app open"), events)
    }

    @Test
    fun theAppTopicIsSubscribedAtStart() {
        // App.onCreate ran before this test: a free user's start subscribed the app's topic
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").any { it.msg == "subscribed to topic ${app.packageName}" })
        assertTrue(app.packageName in FirebaseMessaging.getInstance().subscribedTopics)
    }
}
