/*
 * Replaces the set of scheduled local notifications with a list sent by the microsite. process
 * first cancels the alarms of the previously saved list. It then schedules one RTC_WAKEUP alarm
 * per new notification, aimed at AlarmReceiver, and posts a NOTIFICATION_SUBSCRIBE reply. Finally
 * it saves the new list as JSON in DataStore. The next call uses this saved list to find and
 * cancel these alarms, so saving must come after clearing.
 */
package com.jd.vallario.ui.microsite.tasks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.notification.AlarmReceiver
import com.jd.vallario.ui.microsite.notification.Notification
import com.jd.vallario.ui.microsite.utils.DataStore
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import java.util.Calendar

class NotificationSubscribeTask(
    private val context: Context,
) : MicrositeTask {
    /**
     * Rebuilds each old PendingIntent with the component and request code it was scheduled with,
     * which is its list index. PendingIntent matching ignores extras, so these match the scheduled
     * ones and can be cancelled. For example, with three saved notifications, codes 0, 1 and 2 are
     * cancelled before the saved list is cleared.
     */
    private fun clearAlarms(context: Context) {
        val notifications: MutableList<Notification> = DataStore.getSavedNotifications(context)
            ?: return

        for (i in notifications.indices) {
            val notification = notifications[i]
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra("message", notification.body)
            val pendingIntent = PendingIntent.getBroadcast(context, i, intent, 0)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
            Log.i("Alarm", "Cancelled:" + notification.body)
        }

        DataStore.saveNotifications(context, null)
    }

    private fun createSubscribeMessage(
        subscribed: Boolean,
        notifications: MutableList<Notification>?,
    ): MicroSiteMessage {
        val message = MicroSiteMessage()
        val data = Data()
        message.data = data
        data.notifications = notifications
        message.type = MessageType.NOTIFICATION_SUBSCRIBE.type
        data.success = subscribed
        if (!subscribed) {
            data.failureReason = "not-subscribed"
        }
        return message
    }

    private fun scheduleAlarm(
        context: Context,
        calendar: Calendar,
        message: String?,
        action: String,
        requestCode: Int,
    ) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("message", message)
        intent.putExtra("action", action)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0)
        // Kotlin index-set syntax for AlarmManager.set; the alarm fires at the wall-clock time
        // held by calendar and wakes the device.
        alarmManager[AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()] = pendingIntent
        Log.i("Alarm", "Set alarm $message")
    }

    private fun subscribe(
        context: Context,
        notifications: MutableList<Notification>,
    ): MicroSiteMessage {
        clearAlarms(context)
        for (i in notifications.indices) {
            val notification = notifications[i]
            // The title is passed to parseCalendar to get the fire time, and the loop index
            // becomes the request code that clearAlarms depends on.
            val calendar: Calendar = MicrositeUtils.parseCalendar(notification.title)
            val message = notification.body
            val gson = Gson()
            // The action is serialized to JSON for AlarmReceiver, which reads data.path from it.
            val jsonAction = gson.toJson(notification.action)
            scheduleAlarm(context, calendar, message, jsonAction, i)
        }
        return createSubscribeMessage(true, notifications)
    }

    override fun process(
        message: MicroSiteMessage,
        postPerform: (MicroSiteMessage?) -> Unit,
    ) {
        val data = message.data
        if (data == null) return

        val notifications = data.notifications ?: return

        // The reply is posted before the list is persisted. Null data or null notifications return
        // early with no reply and leave the old alarms in place.
        val returnMessage = subscribe(context, notifications)
        postPerform(returnMessage)

        val gson = Gson()
        val jsonNotifications = gson.toJson(notifications)
        persistNotifications(context, jsonNotifications)
    }

    private fun persistNotifications(
        context: Context,
        jsonNotifications: String?,
    ) {
        DataStore.saveNotifications(context, jsonNotifications)
    }

    companion object
}
