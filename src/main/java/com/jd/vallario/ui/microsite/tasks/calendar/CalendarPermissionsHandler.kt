/*
 * Checks, for a given context, whether reading and whether writing the device calendar are
 * permitted.
 */
package com.jd.vallario.ui.microsite.tasks.calendar

import android.content.Context

interface CalendarPermissionsHandler {
    fun hasReadPermission(context: Context): Boolean

    fun hasWritePermission(context: Context): Boolean
}
