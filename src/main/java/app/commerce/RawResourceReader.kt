package app.commerce

import android.content.Context

import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

@Suppress("LocalVariableName")
object RawResourceReader {

    @JvmStatic
    fun readRawResource(context: Context?, rawResourceId: Int): String? {
        var inputStream: InputStream? = null
        var jsonString: String? = null
        if (context != null) {
            try {
                inputStream = context.resources.openRawResource(rawResourceId)
                val b = ByteArray(inputStream!!.available())
                val size = inputStream.read(b)
                if (size > 0) {
                    jsonString = String(b, StandardCharsets.UTF_8)
                }
            } catch (ex: IOException) {
                // The error is reported rather than thrown, and the caller gets null.
                ErrorReporter.reportException(ex, true)
            } finally {
                // A failure while closing is only reported and does not discard text already read.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    ErrorReporter.reportException(e, true)
                }
            }
        }
        return jsonString
    }
}
