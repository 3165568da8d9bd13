package gps.speedometer.digihud.odometer

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gps.speedometer.digihud.odometer.ui.HomeSpeedometer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Robolectric makes a new App (which starts Koin) for each test: Koin is stopped after each one. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun device() {
        // a device has an ANDROID_ID; Robolectric's settings provider starts without one
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e2c7a1f90d3b846")
    }

    @After
    fun stopApp() {
        stopKoin()
        // App.onCreate initialises WorkManager, whose instance is static: the next test's App does it again
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        // AppCompat keeps every live activity in a static list and recreates them on a night-mode or
        // locale change: this test's activities must not be recreated in a later test's process
        (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    protected fun idle(seconds: Long = 0) {
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)
        else shadowOf(Looper.getMainLooper()).idle()
    }

    /** The view of home's page fragment of type T. */
    protected inline fun <reified T : Fragment> HomeSpeedometer.page(): View =
        supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()

    /** This view and every view under it, depth first. */
    protected fun View.descendants(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())
}
