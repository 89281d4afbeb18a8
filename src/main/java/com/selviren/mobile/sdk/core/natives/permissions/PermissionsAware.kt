package com.selviren.mobile.sdk.core.natives.permissions

/**
 * A screen of the SDK that can ask the user for permissions, and tells the callback whether all were granted.
 */
interface PermissionsAware {
    fun requestPermissions(permissions: Collection<String>, callback: PermissionResultCallback)
}
