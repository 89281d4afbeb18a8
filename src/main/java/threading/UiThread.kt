package threading

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when called there, else posted to it.
 */
object UiThread {
    private val handler = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else handler.post(action)
    }
}
