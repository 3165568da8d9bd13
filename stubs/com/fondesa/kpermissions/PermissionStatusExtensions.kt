// Stand-in for kpermissions (not served here): checks over the statuses a request reports.
package com.fondesa.kpermissions

fun List<PermissionStatus>.allGranted(): Boolean = all { it is PermissionStatus.Granted }

fun List<PermissionStatus>.allPermanentlyDenied(): Boolean = all { it is PermissionStatus.Denied.Permanently }

fun List<PermissionStatus>.allShouldShowRationale(): Boolean = all { it is PermissionStatus.Denied.ShouldShowRationale }
