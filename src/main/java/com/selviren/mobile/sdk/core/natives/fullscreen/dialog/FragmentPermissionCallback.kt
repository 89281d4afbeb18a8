/*
 * Wraps a PermissionResultCallback as a function taking granted, request code and two permission
 * collections; invoke forwards only granted to onResult and ignores the rest.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import com.selviren.mobile.sdk.core.natives.permissions.PermissionResultCallback

internal class FragmentPermissionCallback(
    private val callback: PermissionResultCallback
) : (Boolean, Int, Collection<String>, Collection<String>) -> Unit {
    override fun invoke(
        granted: Boolean,
        requestCode: Int,
        permissions: Collection<String>,
        grantedPermissions: Collection<String>
    ) {
        callback.onResult(granted)
    }
}
