// Stand-in for kpermissions (not served here): starts a request builder from an activity.
package com.fondesa.kpermissions.extension

import androidx.fragment.app.FragmentActivity
import com.fondesa.kpermissions.builder.PermissionRequestBuilder

fun FragmentActivity.permissionsBuilder(vararg permissions: String): PermissionRequestBuilder =
    PermissionRequestBuilder(this, permissions)
