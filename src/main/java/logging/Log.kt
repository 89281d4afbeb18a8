package logging

/**
 * Errors and warnings of the payments SDK, in the Android log under the simple name of the class
 * that reports them or under a given tag.
 */
object Log {
    fun error(source: Any, message: String) {
        android.util.Log.e(source.javaClass.simpleName, message)
    }

    fun logError(source: Any, message: String) {
        error(source, message)
    }

    fun warn(source: Any, message: String) {
        android.util.Log.w(source.javaClass.simpleName, message)
    }

    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
