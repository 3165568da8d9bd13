package gps.speedometer.digihud.odometer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way a launcher does, under Robolectric: resolves the launcher intent from the
 * manifest, runs the main looper through the splash in simulated time and follows each activity
 * that is started, tapping what a user taps on the way (agreement, onboarding, paywall's Close),
 * writing a PNG of every screen it reaches to target/screens/.
 * A runner, not a test (its name matches no surefire pattern): see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()
        // a device has an ANDROID_ID; Robolectric's settings provider starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e2c7a1f90d3b846")
        // and a battery level
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        val out = File("target/screens").apply { mkdirs() }
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var screen = 0
        try {
            repeat(6) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                var next = shadowOf(app).nextStartedActivity
                var waited = 0
                while (next == null && waited < 40 && !activity.isFinishing) {
                    shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
                    // what a user taps on the way: the agreement's "Let's start", onboarding's
                    // Continue, the paywall's Close
                    userAction(activity.window.decorView)?.let {
                        snap(activity, File(out, "%02d-%s.png".format(++screen, cls.simpleName)))
                        it.performClick()
                    }
                    next = shadowOf(app).nextStartedActivity
                    waited++
                }
                snap(activity, File(out, "%02d-%s.png".format(++screen, cls.simpleName)))
                println("screen $screen: ${cls.name}")
                if (next?.component == null) return
                intent = next
            }
        } finally {
            stopKoin()
        }
    }

    private fun userAction(view: View): View? {
        if (!view.isShown) return null
        val wanted = view.id == R.id.btnLetsStart || view.id == R.id.btn_continue || view.contentDescription == "Close"
        if (wanted && view.hasOnClickListeners() && view.isClickable && view.getGlobalVisibleRect(Rect())) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { userAction(group.getChildAt(it)) } }
    }

    private fun snap(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
