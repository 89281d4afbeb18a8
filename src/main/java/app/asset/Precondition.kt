/*
 * Holds a Last-Modified value read through Gson and parses it to a Date with English day and month
 * names, giving null when the text does not match.
 */
package app.asset

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Precondition(
    @SerializedName(value = "Last-Modified") val lastModified: String
) {
    fun parseLastModified(): Date? {
        return try {
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).parse(lastModified)
        } catch (t: Throwable) {
            null
        }
    }

    companion object
}
