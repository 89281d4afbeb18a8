/*
 * Bridges permission requests from web content to the SDK's permissions controller. It maps the
 * requested web resources to Android runtime permissions, asks the controller for them, and then
 * grants or denies the original request from the controller's callback. If no controller is
 * available, the request is denied at once. The parent component is held through a weak-reference
 * delegate.
 */
package com.selviren.mobile.sdk.core.webview.client

import android.Manifest
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.selviren.mobile.sdk.core.natives.permissions.PermissionResultCallback
import di.SdkComponent
import util.WeakReferenceDelegate as ComponentDelegate

/**
 * Class that extends [WebChromeClient] to be able to manage permission request from HTML
 */
internal open class PermissionWebChromeClient(
    parentComponent: SdkComponent?
) : WebChromeClient(), SdkComponent {

    private val parentComponentHolder = ComponentDelegate<SdkComponent>(parentComponent)

    /** @suppress */
    override var parentComponent: SdkComponent? by parentComponentHolder

    /**
     * Maps video capture to `CAMERA` and audio capture to `RECORD_AUDIO` and ignores any other
     * resource. A request for both gives `[CAMERA, RECORD_AUDIO]`, and a null request gives an
     * empty list.
     */
    fun getRequestedPermissions(request: PermissionRequest?): Collection<String> {
        val isVideoPermissionRequested = request?.resources?.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE) ?: false
        val isAudioPermissionRequested = request?.resources?.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE) ?: false

        return mutableListOf<String>().also {
            if (isVideoPermissionRequested) it.add(Manifest.permission.CAMERA)
            if (isAudioPermissionRequested) it.add(Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val requestedPermissions = getRequestedPermissions(request)

        val controller = permissionsController
        if (controller == null) {
            request?.deny()
            return
        }
        // The list is forwarded even when it is empty.
        controller.requestPermissions(requestedPermissions, GrantPermissionCallback(request))
    }

    private class GrantPermissionCallback(
        private val request: PermissionRequest?
    ) : PermissionResultCallback {

        override fun onResult(granted: Boolean) {
            if (granted) {
                // Grants every resource the page asked for, including ones with no mapped Android
                // permission.
                request?.grant(request.resources) ?: return
            } else {
                request?.deny()
            }
        }
    }
}
