package logging

import android.util.Log

/**
 * Warnings of the payments SDK, tagged with the class that reports them or with a given tag.
 */
object Log2 {
    fun warn(source: Any, message: String) {
        Log.w(source.javaClass.simpleName, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
