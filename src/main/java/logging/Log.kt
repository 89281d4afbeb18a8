package logging

/**
 * Errors of the payments SDK, in the Android log under the simple name of the class that reports them.
 */
object Log {
    fun error(source: Any, message: String) {
        android.util.Log.e(source.javaClass.simpleName, message)
    }

    fun logError(source: Any, message: String) {
        error(source, message)
    }
}
