package gps.speedometer.digihud.odometer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import gps.speedometer.digihud.odometer.BaseUtils.BaseFragment
import gps.speedometer.digihud.odometer.Fragment.AnalogScreen
import gps.speedometer.digihud.odometer.Fragment.DigitalSpeed
import gps.speedometer.digihud.odometer.Fragment.MapScreen

import java.lang.ref.WeakReference

import timber.log.Timber

class ViewPage2Adapter(fragmentActivity: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentActivity, lifecycle) {
    override fun getItemCount(): Int {
        // Three fixed pages: analog, digital, then map.
        return 3;
    }

    // Cache to hold weak references to the fragments
    private val fragmentCache = mutableMapOf<Int, WeakReference<Fragment>>()

    override fun createFragment(position: Int): Fragment {
        // Create a new fragment each time the pager asks for one
        val fragment: BaseFragment<*> = when (position) {
            // Any position other than 0 or 1 gives the map page.
            0 -> AnalogScreen()
            1 -> DigitalSpeed()
            else -> MapScreen()
        }

        // Cache the newly created fragment with a weak reference
        fragmentCache[position] = WeakReference(fragment)

        Timber.d("Created a fragment! $fragment")
        return fragment
    }

    // Get the fragment from the cache or create a new one if necessary
    fun getFragment(position: Int?): Fragment? {
        // A null position gives null. Otherwise, if the cached fragment was collected, a new one
        // is created and cached.
        return position?.let {
            // Check if the fragment is already cached
            val weakReference = fragmentCache[it]
            weakReference?.get()?.let { cached ->
                return cached
            }
            return createFragment(it)
        }
    }
}

/**
 * Each finder returns the newest attached fragment of its type, or null when none is attached.
 */
fun FragmentManager.findAnalogFragment():AnalogScreen?{
    return fragments.filterIsInstance<AnalogScreen>().lastOrNull()
}
fun FragmentManager.findMapFragment():MapScreen?{
    return fragments.filterIsInstance<MapScreen>().lastOrNull()
}
fun FragmentManager.findDigitalFragment():DigitalSpeed?{
    return fragments.filterIsInstance<DigitalSpeed>().lastOrNull()
}
