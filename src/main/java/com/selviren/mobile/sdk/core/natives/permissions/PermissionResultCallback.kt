package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Receives whether the user granted the permissions that were asked for.
 */
interface PermissionResultCallback {
    fun onResult(granted: Boolean)
}
