/*
 * Applies a batch of add, delete and edit requests from the microsite to the device calendar and
 * reports each outcome back. When both read and write permission are held, it runs each entry
 * through Calendar and marks success or a failure reason on the entry itself. It then posts one
 * ADD_TO_CALENDAR reply listing the handled entries. Without both permissions it posts only a
 * REQUEST_CALENDAR_PERMISSIONS event and touches no entry.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import com.jd.vallario.ui.microsite.MicroSiteViewModel
import com.jd.vallario.ui.microsite.models.CalendarEntry
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.tasks.calendar.Calendar
import com.jd.vallario.ui.microsite.tasks.calendar.CalendarPermissionsHandler

class CalendarEventTask(
    private val context: Context,
    private val calendar: Calendar,
    private val calendarPermissionsHandler: CalendarPermissionsHandler,
) : MicrositeTask {
    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        val data = message.data
        if (data == null) return

        // A message without data, or without calendarEntries, gets no reply, because postPerform
        // is never called.
        val calendarEntries = data.calendarEntries ?: return

        if (calendarPermissionsHandler.hasWritePermission(context) &&
            calendarPermissionsHandler.hasReadPermission(context)
        ) {
            val returnMessage = MicroSiteMessage()
            returnMessage.type = MessageType.ADD_TO_CALENDAR.type
            val returnData = Data()
            val list: MutableList<CalendarEntry> = ArrayList()
            returnMessage.data = returnData
            returnData.calendarEntries = list

            for (entry in calendarEntries) {
                // orEmpty turns a null action into an empty string, which matches no branch, like
                // any unrecognised action, so that entry is left out of the reply list.
                when (entry.action.orEmpty()) {
                    "add" -> {
                        val eventId = calendar.insertEvent(context, entry)
                        // insertEvent reports failure as -1; any other value is stored in eventId
                        // for the reply.
                        if (eventId != -1L) {
                            entry.success = true
                            entry.eventId = eventId
                        } else {
                            entry.success = false
                            entry.failureReason = "not-authorised"
                        }
                        list.add(entry)
                    }

                    "delete" -> {
                        if (calendar.deleteEvent(context, entry)) {
                            entry.success = true
                        } else {
                            entry.success = false
                            // Failed deletes and failed edits both report manual-deletion.
                            entry.failureReason = "manual-deletion"
                        }
                        list.add(entry)
                    }

                    "edit" -> {
                        if (calendar.updateEvent(context, entry)) {
                            entry.success = true
                        } else {
                            entry.success = false
                            entry.failureReason = "manual-deletion"
                        }
                        list.add(entry)
                    }
                }
            }
            postPerform(returnMessage)
        } else {
            val returnMessage = MicroSiteMessage()
            // The entries are not processed on this branch; only the permission event is posted.
            returnMessage.event = MicroSiteViewModel.UIEvents.REQUEST_CALENDAR_PERMISSIONS
            postPerform(returnMessage)
        }
    }
}
