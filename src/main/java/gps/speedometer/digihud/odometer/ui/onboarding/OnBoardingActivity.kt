/*
 * Shows a three-page onboarding pager that plays one animation per page over looping background
 * music, then sends the user onward. onCreate fills the page list, choosing tall or standard
 * animations from the screen's height-to-width ratio, and attaches the adapter and a page-change
 * callback. The callback moves video playback from the previous page's player view to the newly
 * selected one. The adapter calls onButtonClick to advance pages or to leave onboarding, and the
 * lifecycle methods pause, resume and release both the players and the music.
 */
package gps.speedometer.digihud.odometer.ui.onboarding

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.DisplayMetrics

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.fast.billingclient.viewmodel.BillingProcessorModel

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import gps.speedometer.digihud.odometer.ui.paywall.PaywallUi
import gps.speedometer.digihud.odometer.utils.MyConstants
import gps.speedometer.digihud.odometer.utils.PrefUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingActivity : AppCompatActivity(), OnBoardingViewPagerAdapter.OnFinishTutorial {
    private lateinit var viewPager: ViewPager2
    var prefUtil: PrefUtil? = null
    val billingModel: BillingProcessorModel by viewModel()
    private var mediaPlayer: MediaPlayer? = null
    private var adapter: OnBoardingViewPagerAdapter? = null
    /**
     * Divides height by width in pixels: a 2340 by 1080 display gives about 2.167, a 1920 by 1080
     * display about 1.778.
     */
    private fun aspectRatio(): Float {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val width = metrics.widthPixels
        val height = metrics.heightPixels

        return height.toFloat() / width
    }
    /**
     * Shared by the adapter and the page-change callback, which looks up each page's animation by
     * position; filled once in setupViewPagerTutorial.
     */
    private val items = ArrayList<TutorialModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_boarding)
        viewPager = findViewById<ViewPager2>(R.id.view_pager_tutorial)!!
        setupViewPagerTutorial()
        stepMusic()
        // Assigned after the pager is set up; onButtonClick unwraps it with !!, and that is only
        // reached from a button click after onCreate has returned.
        prefUtil= PrefUtil(this)
    }

    fun stepMusic() {
        mediaPlayer = MediaPlayer.create(this, R.raw.onboarding_music)

        // Loop the onboarding music
        mediaPlayer?.isLooping = true

        // Start playing the music
        mediaPlayer?.start()
    }


    private fun setupViewPagerTutorial() {
        // All three ids come from the same set. With the examples from aspectRatio, about 2.167
        // picks the tall set and about 1.778 picks the standard set.
        var step1 = 0
        var step2 = 0
        var step3 = 0
        // Tall screens get dedicated animations
        if(aspectRatio()>=2.166f){
            step1 = R.raw.onboarding1_tall
            step2 = R.raw.onboarding2_tall
            step3 = R.raw.onboarding3_tall
        }
        else{
             step1 = R.raw.onboarding1
             step2 = R.raw.onboarding2
             step3 = R.raw.onboarding3
        }
            items.add(
            TutorialModel(
                getString(R.string.tutorial_title_page_1),
                getString(R.string.tutorial_subtitle_page_1),
                step1
            )
        )
        items.add(
            TutorialModel(
                getString(R.string.tutorial_title_page_2),
                getString(R.string.tutorial_subtitle_page_2),
                step2
            )
        )
        items.add(
            TutorialModel(
                getString(R.string.tutorial_title_page_3),
                getString(R.string.tutorial_subtitle_page_3),
                step3
            )
        )



        adapter = OnBoardingViewPagerAdapter(items, this)
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 1


        viewPager.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // -1 means no page has been selected yet, so the first selection only starts
                // playback.
                private var previousPosition = -1

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Stop the previous video
                    val recyclerView = getChildAt(0) as RecyclerView
                    // The pager's first child is its internal RecyclerView. A holder lookup
                    // returns null for a page that is not laid out, and the type checks then skip
                    // it.
                    if (previousPosition != -1) {
                        val previousHolder = recyclerView.findViewHolderForAdapterPosition(
                            previousPosition
                        )
                        if (previousHolder is OnBoardingViewPagerAdapter.ViewPagerViewHolder) {
                            val playerView = previousHolder.animationView
                            playerView.player = null // Detach the player
                        }
                    }

                    // Start the video for the current position
                    val currentHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (currentHolder is OnBoardingViewPagerAdapter.ViewPagerViewHolder) {
                        val playerView = currentHolder.animationView
                        // The adapter is assigned before this callback is registered, so the !!
                        // holds here.
                        this@OnBoardingActivity.adapter!!.playVideoAtPosition(position, playerView, items[position].animation)
                    }

                    // Update the previous position
                    previousPosition = position
                }
            })
        }


    }

    override fun onButtonClick(page: Int) {
        // The pages are added as indices 0 to 2, so 2 is the last page. There the activity marks
        // onboarding as shown and opens the home screen for premium users or the default-placement
        // paywall otherwise, then finishes. Any other index slides to the next page.
        if (page == 2) {
            prefUtil!!.isOnboardingShown = true
            if (billingModel.isUserPremium()) {
                startActivity(Intent(this, HomeSpeedometer::class.java))
            }else{
                startActivity(Intent(this, PaywallUi::class.java).putExtra(MyConstants.PAYWALL_TYPE,MyConstants.PLACEMENT_DEFAULT).putExtra(MyConstants.FROM,MyConstants.FROM_ONBOARDING))
            }
            finish()
        } else viewPager.setCurrentItem(page + 1, true)
    }
    override fun onPause() {
        super.onPause()
        adapter?.pauseVideoPlayback()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        adapter?.resumeVideoPlayback()
        mediaPlayer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter!!.releaseAllPlayers()

        // Release media player for onboarding music
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

}
