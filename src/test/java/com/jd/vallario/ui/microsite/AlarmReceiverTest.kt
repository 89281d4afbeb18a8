/*
 * Drives the alarm receiver directly with a reminder intent whose "action" extra holds JSON
 * carrying a path. It then reads the notification the receiver posted through Robolectric's shadow
 * of the notification manager. Finally it unwraps the notification's content intent to the intent
 * it would start, which must carry the path and the microsite flag.
 */
package com.jd.vallario.ui.microsite

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.jd.vallario.ui.microsite.notification.AlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A microsite reminder: the alarm's notification opens the app on the microsite's path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmReceiverTest {

    @Test
    fun theReminderOpensTheMicrositePath() {
        val context = RuntimeEnvironment.getApplication()
        AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java)
            .putExtra("message", "The drop starts now")
            .putExtra("action", "{\"data\":{\"path\":\"/drops/today\"}}"))

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test if no notification was posted or if more than one was, so a
        // duplicate post is caught too.
        val notification = shadowOf(manager).allNotifications.single()
        // savedIntent is the intent stored inside the PendingIntent, the one a tap on the
        // notification would launch.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("/drops/today", opened.getStringExtra("IS_MICROSITE_PATH"))
        assertTrue(opened.getBooleanExtra("IS_MICROSITE", false))
    }
}
