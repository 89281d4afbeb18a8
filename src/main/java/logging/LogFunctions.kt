package logging

import android.util.Log

/**
 * Logs under the simple name of the class that logs.
 */
fun Any.logError(message: String) {
    Log.e(javaClass.simpleName, message)
}

fun Any.logInfo(message: String) {
    Log.i(javaClass.simpleName, message)
}
