/*
 * Builds a fullscreen dialog component suited to the host activity: a FragmentFullscreenDialog
 * when the activity is a FragmentActivity, otherwise an ActivityFullscreenDialog. Either way
 * prepare stores the given components on it and returns the bundle assigned as its arguments.
 */
package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import di.SdkComponent

/**
 * A convenience object to create fullscreen dialogs.
 */
internal object FullscreenDialogFactory {

    /**
     * Equals the literal key that prepare writes and createDialog reads for the theme.
     */
    internal const val DIALOG_THEME_KEY = "dialogTheme"

    fun create(
        activity: Activity,
        parentComponent: SdkComponent,
        theme: Int?,
        dialogInterface: DialogInterface? = null,
        dialogListener: FullscreenDialogListener? = null,
        webView: WebView? = null
    ): FullscreenDialogComponent {
        return if (activity is FragmentActivity) {
            val fragmentComponent = FragmentFullscreenDialog()
            fragmentComponent.apply {
                arguments = prepare(parentComponent, theme, dialogInterface, dialogListener, webView)
            }
        } else {
            val activityComponent = ActivityFullscreenDialog()
            activityComponent.apply {
                arguments = prepare(parentComponent, theme, dialogInterface, dialogListener, webView)
            }
        }
    }
}
