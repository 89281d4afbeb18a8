package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView

import di.SdkComponent
import utils.WebViewUtils
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsAware

/**
 * Represents an abstract layer for a custom fullscreen dialog for SDK prompt views.
 */
internal interface FullscreenDialogComponent : SdkComponent, PermissionsAware {
    override var parentComponent: SdkComponent?
    var dialogInterface: DialogInterface?
    var dialogListener: FullscreenDialogListener?

    /**
     * The web view set as the content of the created dialog.
     */
    var webView: WebView?

    /**
     * Creates the dialog with the web view as its content, using the theme from the [prepare] arguments
     * and restoring the web view from the saved instance state.
     */
    fun createDialog(savedInstanceState: Bundle?, context: Context, arguments: Bundle?): Dialog {
        // Registers before the dialog is built; this is skipped when there is no permissions
        // controller.
        permissionsController?.register(this)
        // The key must match the one written in prepare. The theme falls back to 0 when there are
        // no arguments or no key.
        return Dialog(context, arguments?.getInt("dialogTheme") ?: 0).apply {
            // Set dialog view to webview
            setCanceledOnTouchOutside(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The web view is detached from any previous parent, because Android rejects a content
            // view that already has a parent.
            webView?.let {
                savedInstanceState?.let { bundle -> it.restoreState(bundle) }
                WebViewUtils.removeFromParent(it)
                setContentView(it)
            }

            // Additional setup from the listener
            dialogListener?.onDialogCreated(this, savedInstanceState)

            // Full screen dialog and do not overlap with the system status bar
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // API 30 and above uses setDecorFitsSystemWindows. Older versions resize for the soft
            // keyboard instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window?.setDecorFitsSystemWindows(true)
            } else {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    /**
     * Sets whether the dialog is canceled when touched outside of it.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean)

    /**
     * The dialog to be displayed.
     */
    val dialog: Dialog

    /**
     * Stores the given components on this component.
     *
     * @returns a bundle for as the arguments bundle for the dialog component creation.
     */
    fun prepare(
        parentComponent: SdkComponent,
        theme: Int?,
        dialogInterface: DialogInterface? = null,
        dialogListener: FullscreenDialogListener? = null,
        webView: WebView? = null
    ): Bundle {
        val arguments = Bundle()
        // The key is left out when theme is null, so createDialog then reads theme 0.
        theme?.let { arguments.putInt("dialogTheme", it) }
        // Only the theme goes into the bundle; these other values are held on this instance.
        this.parentComponent = parentComponent
        this.dialogInterface = dialogInterface
        this.dialogListener = dialogListener
        this.webView = webView
        return arguments
    }

    /**
     * Dismisses the dialog.
     */
    fun dismiss()

    val isShowing: Boolean

    fun show(activity: Activity, tag: String): Boolean

    fun hide(activity: Activity, tag: String): Boolean
}
