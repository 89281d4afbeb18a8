package com.jd.vallario.ui.microsite.utils

import app.log.Diagnostics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MicrositeUtils {


    /**
     * Parses UTC timestamps in the form yyyy-MM-dd'T'HH:mm:ss'.000Z'. On a ParseException, or a
     * null string, the error is recorded and the current time is returned.
     */
    fun parseCalendar(calenderString: String?): Calendar {

        val beginCal: Calendar = Calendar.getInstance()
        val format  = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", java.util.Locale.UK)
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            beginCal.time = format.parse(calenderString.orEmpty())
        }catch (e: ParseException){
            Diagnostics.recordException(e, true)
        }
        return beginCal
    }


    // round-trips the time through the UTC format, which drops the milliseconds
    fun normalizeToUtcMillis(millis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        val date: Date = calendar.time
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.UK)
        format.calendar = calendar
        format.timeZone = TimeZone.getTimeZone("UTC")
        val formatted = format.format(date)
        // The format writes ".000" literally, so the milliseconds are lost. For example, 1234567
        // becomes 1234000.
        return format.parse(formatted).time
    }





}
