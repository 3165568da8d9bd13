/*
 * These Robolectric tests cover the ways out of home: the rating dialog from the drawer or a back
 * press, the exit sheet with its ad for free users, and the feedback form's email intent. home()
 * stores today's offer date and the other user state, so the offer fragment does not cover these
 * dialogs. drawerItem opens the drawer and clicks an item, and the dialogs are found by fragment
 * tag. feedbackForm builds the form from the intent that home started. chip selects a reason by
 * its label, and send checks the chooser-wrapped SENDTO email before returning it for the subject
 * and body checks.
 */
package gps.speedometer.digihud.odometer

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.utils.sharedPreferences
import com.fast.room.database.utils.CurrentDate
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.ExitBottomAdSheet
import gps.speedometer.digihud.odometer.popWindows.ExitRatingPopUp
import gps.speedometer.digihud.odometer.ui.FeedbackForm
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rating dialog (ExitRatingPopUp), the exit sheet and the feedback form's email. */
class RatingFeedbackTest : AppTestBase() {
    /**
     * A getter, so each use resolves the PreferenceModel from the Koin global context at that
     * moment.
     */
    private val prefs get() = GlobalContext.get().get<PreferenceModel>()

    /** A returning free user who chose a unit, allowed notifications and saw today's offer. */
    private fun home(): HomeSpeedometer {
        prefs.setSettingSet(true)
        // The stored date is the CurrentDate() conversion of the current milliseconds.
        prefs.setSubscriptionOfferDatePopup(System.currentTimeMillis().CurrentDate())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(HomeSpeedometer::class.java, Intent(app, HomeSpeedometer::class.java))
            .setup().get().also { idle(1) }
    }

    private fun HomeSpeedometer.drawerItem(id: Int) {
        // The drawer is opened and the looper idled first, so the item is laid out before it is
        // clicked.
        bindingHome!!.drawerLayout.openDrawer(GravityCompat.START)
        idle()
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * The non-null cast throws if no such fragment exists, so the absence checks call
     * findFragmentByTag directly.
     */
    private fun HomeSpeedometer.ratingDialog() =
        supportFragmentManager.findFragmentByTag("RateDialogFragment") as ExitRatingPopUp

    /**
     * Set by the test only, after home's start (whose Adapty profile check answers unpaid): a
     * premium user gets no exit ad, so a back press asks for a rating.
     */
    private fun premium() = GlobalContext.get().get<sharedPreferences>().putBoolean(Constants.subscribe, true)

    /**
     * Each call pops the next queued intent and returns null when none is left.
     */
    private fun startedScreen(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun twoStarsFromTheDrawerOpenTheFeedbackForm() {
        val home = home()
        home.drawerItem(R.id.rateUsLayout)
        val dialog = home.ratingDialog()
        // From the drawer the dialog's button row is hidden; after a back press it is visible (see
        // the five-star test).
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.buttonLayout)!!.visibility)

        // Setting the rating in code is enough for the dialog to act; two stars lead to the
        // feedback form.
        dialog.requireView().findViewById<RatingBar>(R.id.ratingApp)!!.rating = 2f
        idle()

        assertEquals(FeedbackForm::class.java.name, startedScreen().component!!.className)
        // The low rating still marks the user as rated, hides the drawer's rate entry and keeps
        // home open.
        assertTrue(prefs.getIsRating)
        assertEquals(View.GONE, home.findViewById<View>(R.id.rateUsLayout)!!.visibility)
        assertFalse(home.isFinishing)
    }

    @Test
    fun fiveStarsOnABackPressOpenTheStorePageAndExit() {
        val home = home()
        // Premium is set after home's start, so home started as free but the back press takes the
        // premium path.
        premium()
        home.onBackPressed()
        idle()
        val dialog = home.ratingDialog()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.buttonLayout)!!.visibility)

        dialog.requireView().findViewById<RatingBar>(R.id.ratingApp)!!.rating = 5f
        idle()

        // Five stars start an ACTION_VIEW intent for the app's own store page, keyed by its
        // package name, and home then finishes.
        val store = startedScreen()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=gps.speedometer.digihud.odometer", store.dataString)
        assertTrue(prefs.getIsRating)
        assertTrue(home.isFinishing)
    }

    /** The rated user is not asked again: a back press then only warns before exiting. */
    @Test
    fun okExitsOnlyFromABackPressAndARatedUserIsNotAskedAgain() {
        val home = home()
        home.drawerItem(R.id.rateUsLayout)
        // OK from the dialog opened in the drawer leaves home open.
        home.ratingDialog().requireView().findViewById<View>(R.id.btnOk)!!.performClick()
        idle()
        assertFalse(home.isFinishing)

        premium()
        home.onBackPressed()
        idle()
        // OK from the dialog opened by a back press finishes home.
        home.ratingDialog().requireView().findViewById<View>(R.id.btnOk)!!.performClick()
        idle()
        assertTrue(home.isFinishing)

        // A fresh home built with the rated flag already set shows no rating dialog on a back
        // press and does not finish.
        prefs.setIsRating(true)
        val again = home()
        again.onBackPressed()
        idle()
        assertNull(again.supportFragmentManager.findFragmentByTag("RateDialogFragment"))
        assertFalse(again.isFinishing)
    }

    @Test
    fun aFreeUsersBackPressShowsTheExitSheetWithItsAd() {
        val home = home()
        home.onBackPressed()
        // A free user's back press shows the exit sheet and no rating dialog.
        idle(1)
        val sheet = home.supportFragmentManager.findFragmentByTag("ExitBottom") as ExitBottomAdSheet
        assertNull(home.supportFragmentManager.findFragmentByTag("RateDialogFragment"))
        // The ad container must hold at least one child, meaning an ad view was added to the
        // sheet.
        assertTrue(sheet.requireView().findViewById<ViewGroup>(R.id.adLayout)!!.childCount > 0)
        sheet.requireView().findViewById<View>(R.id.btnExit)!!.performClick()
        idle()
        assertTrue(home.isFinishing)
    }

    // ---- the feedback form ----

    private fun feedbackForm(): FeedbackForm {
        // The feedback drawer item must start FeedbackForm, and that intent builds the form.
        home().drawerItem(R.id.feedbackLayout)
        val intent = startedScreen()
        assertEquals(FeedbackForm::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FeedbackForm::class.java, intent).setup().get().also { idle() }
    }

    private fun FeedbackForm.chip(text: Int) {
        val list = findViewById<RecyclerView>(R.id.recyclerItems)!!
        val label = getString(text)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.txtFeedback)!!.text.toString() == label }
            .performClick()
        idle()
    }

    private fun FeedbackForm.send(): Intent {
        val send = findViewById<View>(R.id.sendFeedback)!!
        // send() checks that the button is enabled before clicking, so callers must first make the
        // form valid.
        assertTrue(send.isEnabled)
        send.performClick()
        idle()
        // The email is wrapped in a chooser, and the inner intent is read from EXTRA_INTENT.
        val chooser = startedScreen()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        // There must be exactly one recipient.
        assertEquals("feedback@app-support.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        return email
    }

    @Test
    fun feedbackEmailCarriesTheChosenReasonsAndText() {
        val form = feedbackForm()
        val send = form.findViewById<View>(R.id.sendFeedback)!!
        // With no reason chosen the send button is disabled, and one reason is enough to enable
        // it.
        assertFalse(send.isEnabled)

        form.chip(R.string.frequentAds)
        assertTrue(send.isEnabled)
        form.chip(R.string.unsteadyGPS)

        // The reasons were clicked as Frequent Ads and then Unsteady GPS, yet the subject lists
        // Unsteady first, so its order does not follow the clicks; the body is an empty string,
        // not null.
        val email = form.send()
        // the subject names the reasons by their fixed sending names, whatever the screen's language
        assertEquals("Unsteady GPS Signal, Frequent Ads", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** "Other" needs text; typing selects "Other", so the text goes out under that reason. */
    @Test
    fun otherNeedsTextAndTypingSelectsIt() {
        val form = feedbackForm()
        val send = form.findViewById<View>(R.id.sendFeedback)!!
        val box = form.findViewById<EditText>(R.id.textBox)!!

        // Choosing Other alone keeps send disabled until text is typed.
        form.chip(R.string.other)
        assertFalse(send.isEnabled)
        box.setText("  speed lags  ")
        assertTrue(send.isEnabled)
        // "  speed lags  " is 14 characters but counts as 10, so the counter measures trimmed text
        // against a 500 limit.
        assertEquals("10/500", form.findViewById<TextView>(R.id.lblTextCount)!!.text.toString())
        // Whitespace-only text disables send again.
        box.setText(" ")
        assertFalse(send.isEnabled)
        // Clicking Other a second time still leaves send disabled while the box is blank.
        form.chip(R.string.other)
        assertFalse(send.isEnabled)

        box.setText("needs a night mode")
        val email = form.send()
        // For Other the subject is the string resource itself, not one of the fixed sending names,
        // and the typed text becomes the body.
        assertEquals(form.getString(R.string.other), email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("needs a night mode", email.getStringExtra(Intent.EXTRA_TEXT))
    }
}
