package com.selviren.mobile.sdk.core.natives.fullscreen.dialog

import android.app.Dialog
import android.os.Bundle

/**
 * Sets up a fullscreen dialog further once it has been created, with the state it is restored from.
 */
interface FullscreenDialogListener {
    fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?)
}
