package dk

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner that blocks the screen while work runs, and a message when the work fails.
 */
object ShowProgress {
    fun show(context: Context): Dialog =
        Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }

    fun showMessage(context: Context, message: String) {
        ToastUtil.show(context, message)
    }
}
