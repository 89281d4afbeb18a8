/*
 * Loads an Android raw resource as UTF-8 text and, for JSON resources, parses it after inserting
 * the shop API base URL from AppConfig. Neither reader throws: a null context, an empty resource,
 * an I/O failure or invalid JSON all end in null, with the exception passed to AppLogger.
 */
package app.commerce

import android.content.Context
import config.AppConfig
import org.json.JSONException
import org.json.JSONObject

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
                // The buffer is sized from available() and filled by one read, so the text is
                // whatever that single read returns.
                val b = ByteArray(inputStream!!.available())
                val size = inputStream.read(b)
                // A read of zero bytes, or -1 at end of stream, leaves the result null.
                if (size > 0) {
                    jsonString = String(b, StandardCharsets.UTF_8)
                }
            } catch (ex: IOException) {
                AppLogger.reportException(ex, true)
            } finally {
                try {
                    // Closing in finally releases the stream on both the success path and the
                    // IOException path; a failed close is only reported.
                    inputStream?.close()
                } catch (e: IOException) {
                    AppLogger.reportException(e, true)
                }
            }
        }
        return jsonString
    }

    /**
     * The raw resource as a JSON object, with each {shop_api_url} in it replaced by the shop API
     * base URL; null when the resource is not JSON.
     */
    @JvmStatic
    fun readJson(context: Context?, rawResourceId: Int): JSONObject? {
        val text = readRawResource(context, rawResourceId) ?: return null
        return try {
            // The placeholder is replaced in the raw text before parsing, so every occurrence gets
            // the current base URL.
            JSONObject(text.replace("{shop_api_url}", AppConfig.getInstance().baseUrl))
        } catch (ex: JSONException) {
            AppLogger.reportException(ex, true)
            null
        }
    }
}
