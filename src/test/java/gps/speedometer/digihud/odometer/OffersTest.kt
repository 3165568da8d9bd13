/*
 * These Robolectric tests cover the home screen's short subscription offer and the year-offer
 * screen that its claim button starts. They build real activities and read preferences and billing
 * state from the Koin global context. homeWithOffer sets the user state that makes home attach the
 * offer fragment and returns both objects. Each test then clicks through the offer and checks the
 * started intents, toasts, preference flags and finishing state. offline replaces the active
 * network's capabilities before a click, so only the steps after it see no connection.
 */
package gps.speedometer.digihud.odometer

import android.Manifest
import android.graphics.Rect
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.fast.adhelper.utils.sharedPreferences
import com.fast.billingclient.viewmodel.BillingProcessorModel
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.SubscriptionShortOffer
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.Subscription.SubscriptionOffer
import gps.speedometer.digihud.odometer.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The home screen's short subscription offer and the year-offer screen it opens. */
class OffersTest : AppTestBase() {
    /**
     * A getter, not a stored field, so each use asks Koin for whatever PreferenceModel the global
     * context currently holds.
     */
    private val prefs get() = GlobalContext.get().get<PreferenceModel>()

    /** A returning free user (unit chosen, notifications allowed) opens home: the offer shows. */
    private fun homeWithOffer(): Pair<HomeSpeedometer, SubscriptionShortOffer> {
        // Both the settings flag and the notification grant are set before home is built, because
        // setup() runs create through resume at once and the offer is checked afterwards.
        prefs.setSettingSet(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeSpeedometer::class.java, Intent(app, HomeSpeedometer::class.java))
            .setup().get()
        idle(1)
        // The fragment is found by its tag; a missing fragment casts to null and fails the
        // assertion below with its message.
        val offer = home.supportFragmentManager.findFragmentByTag("SubscriptionShortOffer") as SubscriptionShortOffer?
        assertNotNull("short offer shown", offer)
        // The !! cannot throw here, since assertNotNull has already ended the test on null.
        return home to offer!!
    }

    private fun offline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty NetworkCapabilities has no transports or capabilities, so the current network
        // still exists but reports no usable connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /**
     * Reads the subscribe flag from the ad helper's preferences, with false as the default, so an
     * absent key counts as a free user.
     */
    private fun premium(): Boolean = GlobalContext.get().get<sharedPreferences>().getBoolean(Constants.subscribe, false)

    @Test
    fun claimOpensTheYearOfferWhosePurchaseLeavesTheUserFree() {
        val (home, shortOffer) = homeWithOffer()
        shortOffer.requireView().findViewById<View>(R.id.btnClaimNow)!!.performClick()
        idle()
        // Claiming clears the flag that asks for the offer popup.
        assertFalse(prefs.getSubscriptionOfferRequiredToShowPopup)
        // nextStartedActivity pops the queued intent, and that same intent builds
        // SubscriptionOffer so its extras reach the screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubscriptionOffer::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(SubscriptionOffer::class.java, intent).setup()
        val offer = controller.get()
        idle(2)
        // the offer's heading, price box and buy button show under its close button
        for (id in listOf(R.id.lblHeading, R.id.lblOfferPercentage, R.id.yearlySubscription, R.id.btnContinue)) {
            val view = offer.findViewById<View>(id)!!
            // Scrolls any scrolling parent to the view first; getGlobalVisibleRect then returns
            // true only if part of the view is on screen.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            assertTrue(view.getGlobalVisibleRect(Rect()))
        }
        offer.findViewById<View>(R.id.btnContinue)!!.performClick()
        // the purchase parameters are asked for off the main thread
        repeat(20) { if (ShadowToast.getLatestToast() == null) { Thread.sleep(100); idle() } }
        idle(2)

        assertEquals("No Subscription Available", ShadowToast.getTextOfLatestToast())
        // A failed purchase leaves the stored flag and the billing model both non-premium, starts
        // nothing and keeps the offer open.
        assertFalse(premium())
        assertFalse(GlobalContext.get().get<BillingProcessorModel>().isUserPremium())
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(offer.isFinishing)

        offer.findViewById<View>(R.id.imgClose)!!.performClick()
        idle()
        assertTrue(offer.isFinishing)
        // Closing the offer finishes it with RESULT_OK while home stays.
        assertEquals(Activity.RESULT_OK, shadowOf(offer).resultCode)
        assertFalse(home.isFinishing)
    }

    @Test
    fun offlineClaimOnlyWarnsAndNoThanksHidesTheOfferForTheDay() {
        val (_, shortOffer) = homeWithOffer()
        // The network is cut only after the offer is showing, so only the claim path sees it
        // offline.
        offline()
        shortOffer.requireView().findViewById<View>(R.id.btnClaimNow)!!.performClick()
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // Offline, the claim only shows the connection error toast and starts no screen.
        assertEquals(app.getString(R.string.error_subscription_connection), ShadowToast.getTextOfLatestToast())

        // the next day's offer: No thanks records the date, so home opens without it today
        prefs.setSubscriptionOfferDatePopup("01/01/2000")
        // A second home is built; the assertion inside homeWithOffer proves that a past stored
        // date lets the offer show again.
        val (_, again) = homeWithOffer()
        again.requireView().findViewById<View>(R.id.btnNoThanks)!!.performClick()
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // No thanks also clears the popup flag and starts nothing.
        assertFalse(prefs.getSubscriptionOfferRequiredToShowPopup)
        // A third home built with the same preferences must attach no offer fragment.
        val third = Robolectric.buildActivity(HomeSpeedometer::class.java, Intent(app, HomeSpeedometer::class.java))
            .setup().get()
        idle(1)
        assertNull(third.supportFragmentManager.findFragmentByTag("SubscriptionShortOffer"))
    }
}
