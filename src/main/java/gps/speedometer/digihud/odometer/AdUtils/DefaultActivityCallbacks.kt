/*
 * Gives empty default bodies to all seven ActivityLifecycleCallbacks methods, so an implementing
 * class overrides only the lifecycle events it needs and inherits no-ops for the rest.
 */
package gps.speedometer.digihud.odometer.AdUtils

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface DefaultActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
