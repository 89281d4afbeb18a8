package dk

import android.content.Context
import android.widget.Toast

/**
 * A short toast of the message.
 */
object ToastUtil {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
