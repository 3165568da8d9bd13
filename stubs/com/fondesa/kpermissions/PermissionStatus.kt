// Stand-in for kpermissions (not served here): the status of one permission after a request.
package com.fondesa.kpermissions

sealed class PermissionStatus(val permission: String) {
    class Granted(permission: String) : PermissionStatus(permission)

    class RequestRequired(permission: String) : PermissionStatus(permission)

    sealed class Denied(permission: String) : PermissionStatus(permission) {
        class ShouldShowRationale(permission: String) : Denied(permission)

        class Permanently(permission: String) : Denied(permission)
    }

    override fun toString(): String = "${javaClass.simpleName}($permission)"
}
