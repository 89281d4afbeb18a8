/*
 * Reports whether the app currently holds the read and the write calendar permissions. Each one is
 * checked separately through ContextCompat.checkSelfPermission.
 */
package com.jd.vallario.ui.microsite.tasks.calendar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class DefaultCalendarPermissionsHandler : CalendarPermissionsHandler {
    /**
     * Only PERMISSION_GRANTED counts. Any other result returns false.
     */
    override fun hasReadPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasWritePermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED
    }

}
