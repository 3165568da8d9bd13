/*
 * Shows a rating dialog and acts on the star value chosen. Ratings above 0 and below 4 open the
 * in-app feedback form, and ratings of 4 or more open the app's store page. Both paths mark the
 * user as rated, ask the host activity to hide its rating menu and dismiss. The shared preference
 * flag isFromBackPress controls whether the OK/Cancel row is shown and whether a high rating or OK
 * closes the whole task. onDestroy clears that flag.
 */
package gps.speedometer.digihud.odometer.popWindows

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.App
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.BaseUtils.BaseDialogFragment
import gps.speedometer.digihud.odometer.databinding.FragmentRateLayoutBinding
import gps.speedometer.digihud.odometer.services.GpsServices
import gps.speedometer.digihud.odometer.ui.FeedbackForm
import gps.speedometer.digihud.odometer.utils.browse
import gps.speedometer.digihud.odometer.utils.getApplicationVersionName
import gps.speedometer.digihud.odometer.utils.getMobileMemory
import gps.speedometer.digihud.odometer.utils.getMobileName
import gps.speedometer.digihud.odometer.utils.isAlive
import gps.speedometer.digihud.odometer.utils.isLandScape
import gps.speedometer.digihud.odometer.utils.isServiceRunning
import gps.speedometer.digihud.odometer.utils.showAnalytics
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ExitRatingPopUp : BaseDialogFragment<FragmentRateLayoutBinding>() {

    override val bindingInflater: (LayoutInflater) -> FragmentRateLayoutBinding
        get() = FragmentRateLayoutBinding::inflate

    override fun onScreenCreated(binding: FragmentRateLayoutBinding) {
        "RatingPopupOpen".showAnalytics("Rating Popup is showing to user")

        binding.btnOk.setTextColor(preferenceModel.getCurrentColor)
        // The button row only appears when the dialog was opened from a back press; otherwise the
        // rating bar is the only way out apart from cancelling.
        binding.buttonLayout.visibility = if (preferenceModel.isFromBackPress) View.VISIBLE else View.GONE
        // The fragment must be attached to an Activity that implements RatingClicks, or the casts
        // below throw.
        val activity = context as Activity
        val mobileMemory = activity.getMobileMemory()
        val mobileName = activity.getMobileName()
        val applicationVersionName = activity.getApplicationVersionName()
        // Low ratings open the feedback form, high ratings open the store page
        binding.ratingApp.setOnRatingBarChangeListener { _, rating, _ ->
            when {
                // A rating of exactly 0 matches neither branch, so clearing the bar does nothing.
                // For example, 3.5 goes to feedback and 4.0 goes to the store.
                rating > 0f && rating < 4f -> {
                    preferenceModel.setIsRating(true);
    if (!activity.isFinishing) {
                        (activity as RatingClicks).hideRatingMenu();
    }
                    val appVersionString = applicationVersionName.second
                    // Produces text like "GpsSpeedometer Stars:2.0" followed by the device name,
                    // the version string in parentheses, and memory as second/first.
                    val subject =
                        "GpsSpeedometer Stars:" + rating + " \n " + mobileName + " ($appVersionString) " + mobileMemory.second + "/" + mobileMemory.first
                    printNewLine("Email Send $subject")
                    startActivity(Intent(context, FeedbackForm::class.java))
                    dismiss()
                }

                else -> {
                    if (rating >= 4) {
                        activity.browse(
                            "https://play.google.com/store/apps/details?id=gps.speedometer.digihud.odometer",
                            false
                        )
                        preferenceModel.setIsRating(true);
    if (!activity.isFinishing) {
                            (activity as RatingClicks).hideRatingMenu()
                        }
                        // Only the back-press path resets app state and ends every activity in the
                        // task; otherwise the dialog just closes.
                        if (preferenceModel.isFromBackPress) {
                            makeAppZero();
    activity.finishAffinity()
                        }
                        dismiss()
                    }

                }
            }
        }

        // OK ends the task only in the back-press case, while Cancel always just dismisses.
        binding.btnOk.setOnClickListener {
            if (preferenceModel.isFromBackPress) {
                activity.finishAffinity()
            }
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Fractions handed to the base dialog: width 0.65 and height 0.45 in landscape, 0.9 and 0.0
     * otherwise.
     */
    override val width: Double
        get() = if (context?.isLandScape() == true) .65 else .9
    override val height: Double
        get() = if (context?.isLandScape() == true) .45 else 0.0
    override val isCancel: Boolean
        get() = true

    /**
     * Returns early when the application isn't App or GpsServices is running. Otherwise it nulls
     * all ads, resets showBottomOnce and the app-open ad request count, and updates the first-user
     * preference.
     */
    private fun makeAppZero() {
        isAlive { ctx ->
            if ((ctx.applicationContext is App).not() || ctx.isServiceRunning(GpsServices::class.java)) {
                return@isAlive
            }
            printNewLine("ExitBottomSheet App Request to zero")
            adHelperModel.makeAllAdNull()
            App.showBottomOnce = false
            (ctx.applicationContext as App).appOpenAd?.requestCount = 0
            (ctx as? BaseActivity<*, *>)?.preference?.updateFirstUser()

        }
    }

    override fun onDestroy() {
        // Clearing the flag here stops a later showing, reached another way, from inheriting the
        // back-press behaviour.
        preferenceModel.isFromBackPress = false
        super.onDestroy()
    }

    /**
     * Activity-scoped, so this is the same AdHelperModel instance the host activity uses.
     */
    private val adHelperModel:AdHelperModel by activityViewModel()

    /**
     * The host activity must implement this; only hideRatingMenu is called from this dialog.
     */
    interface RatingClicks {
        fun hideRatingMenu()
        fun onExit()
    }
}
