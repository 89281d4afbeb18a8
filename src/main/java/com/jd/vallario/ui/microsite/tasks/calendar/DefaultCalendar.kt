/*
 * Writes microsite calendar entries into the device calendar through the CalendarContract content
 * provider. Insert and update first pick a target calendar. They take the lowest-_ID visible
 * primary calendar, or the lowest-_ID visible calendar when there is no primary one. Start and end
 * strings go through MicrositeUtils.parseCalendar and are stored as epoch millis along with the
 * device's default time zone id. Delete works straight from entry.eventId and records its outcome
 * on the entry itself.
 */
package com.jd.vallario.ui.microsite.tasks.calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import android.util.Log
import com.jd.vallario.ui.microsite.models.CalendarEntry
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import java.util.TimeZone

class DefaultCalendar : Calendar {


    /**
     * Picks a target calendar, then updates the event with id entry.eventId. Returns true only
     * when exactly one row changed.
     */
    override fun updateEvent(context: Context, entry: CalendarEntry): Boolean {

        // Only index 0 of this projection, the calendar _ID, is read from the cursor below.
        val calProjection: Array<String> = arrayOf(
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_COLOR
        )

        var cur: Cursor? = null
        val cr: ContentResolver = context.contentResolver

        var uri = CalendarContract.Calendars.CONTENT_URI
        var selection = (CalendarContract.Calendars.VISIBLE + " = 1 AND "
                + CalendarContract.Calendars.IS_PRIMARY + "=1")

        // Sorting by _ID ascending makes moveToFirst pick the lowest id. For example, primary
        // calendars 3 and 7 give calendar 3.
        cur = cr.query(uri, calProjection, selection, null, CalendarContract.Calendars._ID + " ASC")

        if (cur != null) {
            // no primary calendar: fall back to any visible one
            if (cur.count <= 0) {
                cur.close()
                selection = (CalendarContract.Calendars.VISIBLE + " = 1")
                cur =
                    cr.query(uri, calProjection, selection, null, CalendarContract.Calendars._ID + " ASC")
                // A null cursor from the fallback query means no calendar can be chosen, so the
                // update reports failure.
                if (cur == null) {
                    return false
                }
            }


            // An empty result here means the fallback query found no visible calendar either.
            if (!cur.moveToFirst()) {
                cur.close()
                return false
            }

            // The _ID is read as a string and converted to Long. The cursor is closed before any
            // event write.
            val calID: Long = cur.getString(0).toLong()
            cur.close()

            // A string that fails to parse yields the current time, so a bad startTime or endTime
            // still writes an event at "now".
            val beginCal: java.util.Calendar = MicrositeUtils.parseCalendar(entry.startTime)
            val endCal: java.util.Calendar = MicrositeUtils.parseCalendar(entry.endTime)

            val values: ContentValues = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, beginCal.timeInMillis)
                put(CalendarContract.Events.DTEND, endCal.timeInMillis)
                put(CalendarContract.Events.TITLE, entry.title)
                put(CalendarContract.Events.DESCRIPTION, entry.notes)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // CALENDAR_ID is also written on update, so the event is assigned to whichever
                // calendar this lookup picked.
                put(CalendarContract.Events.CALENDAR_ID, calID)
            }


            // entry.eventId must be non-null. Appending it to Events.CONTENT_URI addresses that
            // single row, so no selection is passed.
            uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, entry.eventId!!);
            val rows: Int = cr.update(uri, values, null, null);
            Log.i("CALENDAR_TEST", "Rows updated: $rows")
            // Any count other than 1 returns false, including 0 when no event has that id.
            return rows == 1

        }
        // A null cursor from the first query skips everything and also reports failure.
        return false

    }

    /**
     * Uses the same calendar lookup as updateEvent, then inserts. Returns the new event id, or -1
     * when a calendar query returns no cursor or no calendar is found.
     */
    override fun insertEvent(context: Context, entry: CalendarEntry): Long {

        val calProjection: Array<String> = arrayOf(
            CalendarContract.Calendars._ID,                           // 0
            CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_COLOR
        )

        var cur: Cursor? = null
        val cr: ContentResolver = context.contentResolver

        var uri = CalendarContract.Calendars.CONTENT_URI
        var selection = (CalendarContract.Calendars.VISIBLE + " = 1 AND "
                + CalendarContract.Calendars.IS_PRIMARY + "=1")

        cur = cr.query(uri, calProjection, selection, null, CalendarContract.Calendars._ID + " ASC")

        if (cur != null) {
            // no primary calendar: fall back to any visible one
            if (cur.count <= 0) {
                cur.close()
                selection = (CalendarContract.Calendars.VISIBLE + " = 1")
                cur =
                    cr.query(uri, calProjection, selection, null, CalendarContract.Calendars._ID + " ASC")
                if (cur == null) {
                    return -1
                }
            }


            if (!cur.moveToFirst()) {
                cur.close()
                return -1
            }

            val calID: Long = cur.getString(0).toLong()
            cur.close()

            val beginCal: java.util.Calendar = MicrositeUtils.parseCalendar(entry.startTime)
            val endCal: java.util.Calendar = MicrositeUtils.parseCalendar(entry.endTime)

            val cv: ContentValues = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, beginCal.timeInMillis)
                put(CalendarContract.Events.DTEND, endCal.timeInMillis)
                put(CalendarContract.Events.TITLE, entry.title)
                put(CalendarContract.Events.DESCRIPTION, entry.notes)
                put(CalendarContract.Events.CALENDAR_ID, calID)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            // The provider returns the new row's URI, and its last path segment is the event id.
            // For example, a URI ending in /events/42 gives 42. A null URI makes the !! throw
            // instead of returning -1.
            val urCalendar: android.net.Uri? = cr.insert(CalendarContract.Events.CONTENT_URI, cv)
            val eventID: Long = urCalendar!!.lastPathSegment!!.toLong()
            Log.i("CALENDAR_TEST", "Row added $eventID")

            return eventID
        }
        return -1

    }


    /**
     * Deletes by id without looking up a calendar. Exactly one deleted row sets entry.success. Any
     * other count, including 0, sets failureReason to "manual-deletion".
     */
    override fun deleteEvent(context: Context, entry: CalendarEntry): Boolean {
        val cr: ContentResolver = context.contentResolver
        val uri = CalendarContract.Events.CONTENT_URI
        val deleteUri = ContentUris.withAppendedId(uri, entry.eventId!!)
        val rows: Int = cr.delete(deleteUri, null, null)
        if (rows == 1) {
            entry.success = true
        } else {
            entry.failureReason = "manual-deletion"
        }
        Log.i("CALENDAR_TEST", "Rows deleted: $rows")
        return rows == 1
    }


}
