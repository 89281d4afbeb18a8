package dateformat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private val trackerInputFormats = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

/** The ISO fraction of a second (one to nine digits) as the milliseconds that SSS reads as a count: ".5" is ".500". */
private fun String.withMillis() = replace(Regex("(:\\d\\d)\\.(\\d+)")) { it.groupValues[1] + "." + it.groupValues[2].padEnd(3, '0').take(3) }

/**
 * An order tracking time (ISO 8601) as the order tracker shows it, such as "12 Mar, 14:05"; a date without a
 * time shows as "12 Mar". Text that is no such time is shown as it is, and a missing one as "".
 */
fun String?.getOrderTrackerDate(): String {
    if (this == null) return ""
    for (pattern in trackerInputFormats) {
        try {
            val date = SimpleDateFormat(pattern, Locale.US).parse(withMillis()) ?: continue
            val output = if (pattern == "yyyy-MM-dd") "d MMM" else "d MMM, HH:mm"
            return SimpleDateFormat(output, Locale.getDefault()).format(date)
        } catch (e: ParseException) {
        }
    }
    return this
}
