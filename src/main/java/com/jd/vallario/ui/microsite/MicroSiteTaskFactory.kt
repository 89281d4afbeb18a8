/*
 * Maps the type string of a microsite message to a task object that handles it. The string is
 * trimmed and resolved through MessageType.fromType, and a new task is built on each call. Only
 * the OAuth and close tasks receive the customer repository. The calendar task gets new
 * DefaultCalendar and DefaultCalendarPermissionsHandler instances. Any type without a branch
 * yields null, and the caller then skips the message.
 */
package com.jd.vallario.ui.microsite

import android.content.Context
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.tasks.CalendarEventTask
import com.jd.vallario.ui.microsite.tasks.CloseTask
import com.jd.vallario.ui.microsite.tasks.MicrositeTask
import com.jd.vallario.ui.microsite.tasks.NavigateExternalUrlTask
import com.jd.vallario.ui.microsite.tasks.NotificationSubscribeTask
import com.jd.vallario.ui.microsite.tasks.OAuthGetTask
import com.jd.vallario.ui.microsite.tasks.OAuthRefreshTask
import com.jd.vallario.ui.microsite.tasks.ShareImageTask
import com.jd.vallario.ui.microsite.tasks.ShareTask
import com.jd.vallario.ui.microsite.tasks.calendar.DefaultCalendar
import com.jd.vallario.ui.microsite.tasks.calendar.DefaultCalendarPermissionsHandler
import customer.CustomerRepositoryImpl

class MicroSiteTaskFactory(private val customerRepository: CustomerRepositoryImpl) {

    /**
     * Trimming means surrounding whitespace in the page's type field does not stop a match; a null
     * return means "no handler".
     */
    fun createTask(context: Context, messageType: String): MicrositeTask? {

        val type = MessageType.fromType(messageType.trim())

        return when (type) {
            MessageType.OAUTH_GET -> OAuthGetTask(context, customerRepository)
            MessageType.OAUTH_REFRESH -> OAuthRefreshTask(context, customerRepository)
            MessageType.CLOSE -> CloseTask(context, customerRepository)
            MessageType.SHARE -> ShareTask(context)
            MessageType.SHARE_IMAGE -> ShareImageTask(context)
            MessageType.EXTERNAL_URL -> NavigateExternalUrlTask(context)
            // The calendar task receives its calendar access and permission handling from outside,
            // instead of creating them itself.
            MessageType.ADD_TO_CALENDAR -> CalendarEventTask(context, DefaultCalendar(), DefaultCalendarPermissionsHandler())
            MessageType.NOTIFICATION_SUBSCRIBE -> NotificationSubscribeTask(context)
            else -> null
        }
    }
}
