/*
 * Stores grant and deny callbacks set through grantPermissions and deniedPermissions. onGranted
 * and onDenied run them only if they were set and otherwise do nothing.
 */
package com.fast.adhelper

class PermissionHandle {

    lateinit var GrantPermission : () -> Unit
    lateinit var DeniedPermission : () -> Unit

    fun grantPermissions(callBack : () -> Unit){this.GrantPermission = callBack}
    fun deniedPermissions(callBack : () -> Unit){this.DeniedPermission = callBack}

    fun onGranted(){
        if (this::GrantPermission.isInitialized){
            GrantPermission()
        }
    }
    fun onDenied(){
        if (this::DeniedPermission.isInitialized){
            DeniedPermission()
        }
    }

}
