package com.selviren.mobile.sdk.core.natives.permissions

/**
 * Asks the user for the Android permissions that a web page of the SDK needs, through the screen registered to ask;
 * a component without one cannot ask.
 */
interface PermissionsController {
    fun register(aware: PermissionsAware)

    fun requestPermissions(permissions: Collection<String>, callback: PermissionResultCallback)
}
