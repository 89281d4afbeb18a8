/*
 * Shows an upgrade prompt as an AlertDialog. The title is fixed, and the message and forced flag
 * come from the arguments that create stores. The upgrade button hands off to
 * Navigator.openUpgrade. When the dialog isn't forced, a cancel button runs the caller's callback
 * and then dismisses. A forced dialog has no cancel button and can't be cancelled, so its callback
 * never runs. Each resume reports a screen view to AnalyticsTracker.
 */
package com.jd.vallario.ui.upgrade

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import analytics.AnalyticsTracker
import com.vallario.domain.repositories.CustomerRepository
import com.size.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.Navigator

@AndroidEntryPoint
class UpgradeDialogFragment(private val callback: () -> Unit = {}) : Hilt_UpgradeDialogFragment() {

    @Inject
    lateinit var customerRepository: CustomerRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Both values come from the arguments bundle filled in by create, and requireArguments
        // throws if the fragment was built without one.
        val forced = requireArguments().getBoolean("forced")
        val message = requireArguments().getString("message")
        builder.setTitle(getString(R.string.api_version_title))
        builder.setMessage(message)
        builder.setPositiveButton(R.string.api_version_upgrade) { dialog: DialogInterface, which: Int ->
            launchUpgrade(dialog, which)
        }
        // A forced upgrade offers no way to dismiss the dialog
        isCancelable = !forced
        if (!forced) {
            builder.setNegativeButton(R.string.api_version_cancel) { dialog: DialogInterface, which: Int ->
                dismissWithCallback(dialog, which)
            }
        }
        return builder.create()
    }

    private fun dismissWithCallback(dialog: DialogInterface, which: Int) {
        // This is reached only from the cancel button, which exists only when the dialog isn't
        // forced.
        callback()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackScreen("Upgrade screen", UpgradeDialogFragment::class.java.simpleName)
    }

    private fun launchUpgrade(dialog: DialogInterface, which: Int) {
        Navigator.getInstance().openUpgrade(context, true, null)
    }

    companion object {
        /**
         * This static entry point for Java callers only delegates to create.
         */
        @JvmStatic
        fun newInstance(forced: Boolean, message: String?, callback: () -> Unit): UpgradeDialogFragment {
            return create(forced, message, callback)
        }

        fun create(forced: Boolean, message: String?, callback: () -> Unit): UpgradeDialogFragment {
            val fragment = UpgradeDialogFragment(callback)
            val args = Bundle()
            args.putBoolean("forced", forced)
            args.putString("message", message)
            fragment.arguments = args
            return fragment
        }
    }
}
