/*
 * Hosts a fullscreen dialog in a platform Fragment: show adds the fragment to the activity's
 * fragment manager under a tag, onCreate creates and shows the dialog, and hide removes the
 * fragment, whose onDestroy dismisses the dialog. Other dismissals reach dialogInterface.
 * Permission requests run through the fragment, and one pending callback gets the result.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import android.app.Activity
import android.app.Dialog
import android.app.Fragment
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.webkit.WebView
import com.selviren.mobile.sdk.core.natives.permissions.PermissionResultCallback
import delegates.ComponentDelegate
import di.SdkComponent

/**
 * A fullscreen dialog for an activity without fragments of its own: held by a platform fragment of that activity.
 */
@Suppress("DEPRECATION")
internal class ActivityFullscreenDialog : Fragment(), FullscreenDialogComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate()
    override var dialogInterface: DialogInterface? = null
    override var dialogListener: FullscreenDialogListener? = null
    override var webView: WebView? = null
    private var shownDialog: Dialog? = null
    /**
     * Set by requestPermissions and cleared after one result; a new request before the answer
     * replaces it.
     */
    private var permissionCallback: ((Boolean, Int, Collection<String>, Collection<String>) -> Unit)? = null

    /**
     * Built on first read if onCreate has not made one yet, then kept.
     */
    override val dialog: Dialog
        get() = shownDialog ?: createDialog(null, activity, arguments).also { shownDialog = it }

    override val isShowing: Boolean
        get() = shownDialog?.isShowing == true

    @Deprecated("Deprecated in Java")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shownDialog = createDialog(savedInstanceState, activity, arguments)
        // Dismissing the dialog, by the user or through dismiss, calls dialogInterface.dismiss.
        shownDialog?.setOnDismissListener { dialogInterface?.dismiss() }
        shownDialog?.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onDestroy() {
        // Removed first so that the teardown's own dismiss does not also call
        // dialogInterface.dismiss.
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
        val manager = activity.fragmentManager
        // A taken tag adds nothing and returns false; commitNow adds synchronously, so the next
        // lookup finds this one.
        if (manager.findFragmentByTag(tag) != null) return false
        manager.beginTransaction().add(this, tag).commitNow()
        return true
    }

    override fun hide(activity: Activity, tag: String): Boolean {
        val manager = activity.fragmentManager
        val fragment = manager.findFragmentByTag(tag) ?: return false
        manager.beginTransaction().remove(fragment).commitNow()
        return true
    }

    override fun requestPermissions(permissions: Collection<String>, callback: PermissionResultCallback) {
        permissionCallback = ActivityPermissionCallback(callback)
        requestPermissions(permissions.toTypedArray(), FragmentFullscreenDialog.REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Entry i of grantResults answers permissions[i]; a shorter or empty array, as from an
        // interrupted request, leaves the missing ones ungranted, so the first argument is false.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        permissionCallback?.invoke(granted.size == permissions.size && permissions.isNotEmpty(), requestCode, permissions.toList(), granted)
        permissionCallback = null
    }
}
