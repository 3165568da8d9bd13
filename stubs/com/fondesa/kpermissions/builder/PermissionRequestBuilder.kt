// Stand-in for kpermissions (not served here): builds a request for the given permissions.
package com.fondesa.kpermissions.builder

import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.request.ActivityResultPermissionRequest
import com.fondesa.kpermissions.request.PermissionRequest

class PermissionRequestBuilder(
    private val activity: FragmentActivity,
    private val permissions: Array<out String>
) {
    fun build(): PermissionRequest {
        require(permissions.isNotEmpty()) { "The permissions names are necessary." }
        return ActivityResultPermissionRequest(activity, permissions)
    }
}
