package com.jd.vallario.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A message with an OK button; the callback runs when OK is tapped.
 */
class InfoDialogFragment @JvmOverloads constructor(
    private val message: String? = null,
    private val onConfirmed: () -> Unit = InfoDialogFragmentNoOp
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restore), the dialog has no message and no callback,
        // so it closes.
        if (message == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmed() }
            .create()
}
