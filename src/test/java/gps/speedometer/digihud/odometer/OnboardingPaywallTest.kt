/*
 * These Robolectric tests cover the onboarding pager's three pages and background music, and the
 * paywall that onboarding opens. They also cover how the paywall's Close, back press, product
 * button and offline start behave, depending on the origin extra. paywallFromOnboarding builds
 * PaywallUi with the placement and origin extras. The find extension locates controls by their
 * exact label, because the paywall's Close and product are looked up by text. State is fed in
 * through the Koin BillingProcessorModel, PrefUtil and the shadowed ConnectivityManager. Results
 * are read from the started intents, toasts and finishing state.
 */
package gps.speedometer.digihud.odometer

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fast.billingclient.viewmodel.BillingProcessorModel
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.onboarding.OnBoardingActivity
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/** Onboarding and the paywall. */
class OnboardingPaywallTest : AppTestBase() {

    /**
     * Only TextView and its subclasses, such as Button, can match, and the whole text must be
     * equal; the first match in descendant order wins, and null means no view has that label.
     */
    private fun View.find(text: String): View? = descendants().firstOrNull { it is TextView && it.text.toString() == text }

    /** The paywall as onboarding and the splash open it (or, with another [from], as home does). */
    private fun paywallFromOnboarding(from: String = MyConstants.FROM_ONBOARDING): PaywallUi {
        // The origin extra decides where Close leads; the default is the onboarding constant.
        val intent = Intent(app, PaywallUi::class.java)
            .putExtra(MyConstants.PAYWALL_TYPE, MyConstants.PLACEMENT_DEFAULT)
            .putExtra(MyConstants.FROM, from)
        // Runs idle(1) after setup and still returns the activity.
        return Robolectric.buildActivity(PaywallUi::class.java, intent).setup().get().also { idle(1) }
    }

    @Test
    fun onboardingWalksItsThreePagesToThePaywallOnce() {
        // Each media source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Every player's shadow is collected as it is created; playing() counts those in the
        // STARTED state at the time of the call.
        val players = java.util.concurrent.CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        fun playing() = players.count { it.state == ShadowMediaPlayer.State.STARTED }
        val screen = Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        // the music plays only while the screen is in front
        assertEquals(1, playing())
        // Pausing and stopping the screen must stop the music, and starting and resuming it again
        // must bring exactly one player back.
        screen.pause().stop()
        assertEquals(0, playing())
        screen.start().resume()
        assertEquals(1, playing())
        val onboarding = screen.get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.view_pager_tutorial)!!
        val titles = listOf(R.string.tutorial_title_page_1, R.string.tutorial_title_page_2, R.string.tutorial_title_page_3)
        // On each page the pager must be at that index and nothing may have started yet; the last
        // click is the one that leaves.
        titles.forEachIndexed { page, title ->
            idle(1)
            assertEquals(page, pager.currentItem)
            // ViewPager2's first child is its inner RecyclerView, and the holder at the page index
            // gives that page's views.
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!
            val shown = holder.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString()
            // The title resource holds HTML, so it is compared after Html.fromHtml with flag 0
            // (legacy mode) removes the markup.
            assertEquals(android.text.Html.fromHtml(app.getString(title), 0).toString(), shown)
            assertNull(shadowOf(app).nextStartedActivity)
            holder.itemView.findViewById<View>(R.id.btn_continue)!!.performClick()
        }

        // After the third click the single started intent must be the paywall, with the default
        // placement and the onboarding origin.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PaywallUi::class.java.name, next.component!!.className)
        assertEquals(MyConstants.PLACEMENT_DEFAULT, next.getStringExtra(MyConstants.PAYWALL_TYPE))
        assertEquals(MyConstants.FROM_ONBOARDING, next.getStringExtra(MyConstants.FROM))
        assertTrue(onboarding.isFinishing)
        // the flag the splash reads: onboarding is not shown again
        assertTrue(PrefUtil(app).isOnboardingShown)
    }

    @Test
    fun paywallCloseFromOnboardingReachesHome() {
        val paywall = paywallFromOnboarding()
        val close = paywall.window.decorView.find("Close") ?: error("no Close on the paywall")

        // back before Close sends the task to the background and keeps the paywall
        paywall.onBackPressedDispatcher.onBackPressed()
        // The back press does not finish the paywall, Close stays attached and nothing starts.
        assertFalse(paywall.isFinishing)
        assertTrue("the paywall is still shown", close.isAttachedToWindow)
        assertNull(shadowOf(app).nextStartedActivity)

        close.performClick()

        // When opened from onboarding, Close starts home and finishes the paywall.
        assertEquals(HomeSpeedometer::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun premiumUserLeavesOnboardingForHome() {
        // Premium is set before onboarding is built.
        GlobalContext.get().get<BillingProcessorModel>().setPremiumUser1(true) // premium set by the test
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager2>(R.id.view_pager_tutorial)!!
        // Jumps to the last page with no animation, so only the third page's continue button is
        // clicked.
        pager.setCurrentItem(2, false)
        idle(1)

        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.btn_continue)!!.performClick()

        // A premium user skips the paywall and goes from onboarding straight to home.
        assertEquals(HomeSpeedometer::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun paywallCloseFromHomeOnlyCloses() {
        // Any origin other than the onboarding constant, here "home", only closes the paywall.
        val paywall = paywallFromOnboarding(from = "home")

        (paywall.window.decorView.find("Close") ?: error("no Close on the paywall")).performClick()

        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun purchaseLeavesTheUserFree() {
        val paywall = paywallFromOnboarding()
        // The product is found by its visible "Premium" label.
        val product = paywall.window.decorView.find("Premium") ?: error("no product on the paywall")

        product.performClick()
        idle()

        // The purchase does not complete: the literal toast shows, the user stays free, nothing
        // starts and the paywall stays open.
        assertEquals("something went wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalContext.get().get<BillingProcessorModel>().isUserPremium)
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun offlinePaywallTellsAndCloses() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The default network is marked inactive and the active network info cleared before the
        // paywall is built, so its startup check sees no connection.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)

        val paywall = paywallFromOnboarding()

        // Offline, the paywall shows the not-connected toast and finishes right away.
        assertEquals(app.getString(R.string.internet_not_connected), ShadowToast.getTextOfLatestToast())
        assertTrue(paywall.isFinishing)
    }
}
