/*
 * Hosts a fullscreen dialog in an androidx Fragment: show commits the fragment to a
 * FragmentActivity's support fragment manager under a tag, onCreate creates and shows the dialog
 * with any saved state, and hide removes the fragment so onDestroy dismisses it without notifying
 * dialogInterface. Permission requests run through the fragment and answer one stored callback.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selviren.mobile.sdk.core.natives.permissions.PermissionResultCallback
import delegates.ComponentDelegate
import di.SdkComponent

/**
 * A fullscreen dialog held by a fragment of the activity that shows it, so that it lives and asks for permissions
 * through that fragment.
 */
internal class FragmentFullscreenDialog : Fragment(), FullscreenDialogComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate()
    override var dialogInterface: DialogInterface? = null
    override var dialogListener: FullscreenDialogListener? = null
    override var webView: WebView? = null
    private var shownDialog: Dialog? = null
    private var permissionCallback: ((Boolean, Int, Collection<String>, Collection<String>) -> Unit)? = null

    /**
     * requireContext throws when the fragment is not attached, so dialog can only be read while it
     * is attached.
     */
    override val dialog: Dialog
        get() = shownDialog ?: createDialog(null, requireContext(), arguments).also { shownDialog = it }

    override val isShowing: Boolean
        get() = shownDialog?.isShowing == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shownDialog = createDialog(savedInstanceState, requireContext(), arguments)
        // Any later dismissal of the dialog reaches dialogInterface.
        shownDialog?.setOnDismissListener { dialogInterface?.dismiss() }
        shownDialog?.show()
    }

    override fun onDestroy() {
        shownDialog?.setOnDismissListener(null)
        shownDialog?.dismiss()
        super.onDestroy()
    }

    override fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun dismiss() {
        shownDialog?.dismiss()
    }

    override fun show(activity: Activity, tag: String): Boolean {
        // An activity that is not a FragmentActivity has no support fragment manager, so showing
        // returns false; hide does the same.
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return false
        if (manager.findFragmentByTag(tag) != null) return false
        manager.beginTransaction().add(this, tag).commitNow()
        return true
    }

    override fun hide(activity: Activity, tag: String): Boolean {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return false
        val fragment = manager.findFragmentByTag(tag) ?: return false
        manager.beginTransaction().remove(fragment).commitNow()
        return true
    }

    @Suppress("DEPRECATION")
    override fun requestPermissions(permissions: Collection<String>, callback: PermissionResultCallback) {
        // The callback replaces any pending one; it is invoked and cleared on the next result.
        permissionCallback = FragmentPermissionCallback(callback)
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Asking for CAMERA and RECORD_AUDIO with results GRANTED, DENIED gives granted = [CAMERA]
        // and false as the first argument; the request code is passed on as received.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        permissionCallback?.invoke(granted.size == permissions.size && permissions.isNotEmpty(), requestCode, permissions.toList(), granted)
        permissionCallback = null
    }

    companion object {
        /**
         * Sent with every permission request from both fullscreen dialogs and returned in the
         * result.
         */
        const val REQUEST_CODE = 4321
    }
}
