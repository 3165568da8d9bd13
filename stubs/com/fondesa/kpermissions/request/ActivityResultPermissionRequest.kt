// Stand-in for kpermissions (not served here): asks through the activity-result API
// (RequestMultiplePermissions) and reports each permission's real status: granted; denied with a
// rationale to show; or permanently denied (denied and no rationale, so the system will not ask).
package com.fondesa.kpermissions.request

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.PermissionStatus
import java.util.concurrent.atomic.AtomicInteger

class ActivityResultPermissionRequest(
    private val activity: FragmentActivity,
    private val permissions: Array<out String>
) : PermissionRequest {
    private val listeners = mutableListOf<PermissionRequest.Listener>()

    override fun addListener(listener: PermissionRequest.Listener) {
        listeners += listener
    }

    override fun removeListener(listener: PermissionRequest.Listener) {
        listeners -= listener
    }

    override fun send() {
        if (permissions.all { isGranted(it) }) {
            // Nothing to ask; reported on the next main-loop turn, as a request result would be.
            Handler(Looper.getMainLooper()).post { notifyListeners(permissions.map { PermissionStatus.Granted(it) }) }
            return
        }
        // As kpermissions does: while a request of this activity waits for the user, a new one asks
        // nothing and the answer goes to the latest request's listeners.
        PENDING[activity]?.let { it.receiver = this; return }
        PENDING[activity] = this
        receiver = this
        // Registered without a lifecycle owner, so it may be sent at any time; unregistered on the result.
        val key = "kpermissions#" + NEXT_KEY.getAndIncrement()
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            key,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { granted ->
            launcher.unregister()
            PENDING.remove(activity)
            receiver.notifyListeners(permissions.map { statusAfterRequest(it, granted[it]) })
        }
        launcher.launch(arrayOf(*permissions))
    }

    private fun statusAfterRequest(permission: String, granted: Boolean?): PermissionStatus = when {
        granted == true || isGranted(permission) -> PermissionStatus.Granted(permission)
        activity.shouldShowRequestPermissionRationale(permission) -> PermissionStatus.Denied.ShouldShowRationale(permission)
        else -> PermissionStatus.Denied.Permanently(permission)
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun notifyListeners(result: List<PermissionStatus>) {
        listeners.toList().forEach { it.onPermissionsResult(result) }
    }

    private var receiver: ActivityResultPermissionRequest = this

    private companion object {
        val NEXT_KEY = AtomicInteger()
        val PENDING = java.util.WeakHashMap<FragmentActivity, ActivityResultPermissionRequest>()
    }
}
