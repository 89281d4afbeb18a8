package com.jd.vallario.ui.microsite.tasks.calendar

import android.content.Context
import com.jd.vallario.ui.microsite.models.CalendarEntry

/**
 * The device calendar that the microsite's events are written to.
 */
interface Calendar {
    /**
     * The new event's id, or -1 when it could not be added.
     */
    fun insertEvent(context: Context, entry: CalendarEntry): Long

    fun updateEvent(context: Context, entry: CalendarEntry): Boolean

    fun deleteEvent(context: Context, entry: CalendarEntry): Boolean
}
