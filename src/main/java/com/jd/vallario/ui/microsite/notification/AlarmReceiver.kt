/*
 * Turns a fired alarm into a local notification that reopens MainActivity on a microsite path. The
 * alarm intent carries a message text and an action JSON string, both set by
 * NotificationSubscribeTask. The path is read from the action's data.path. The notification goes
 * through the LAUNCH_APP channel, which is created on Android O and later.
 */
package com.jd.vallario.ui.microsite.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.jd.vallario.ui.MainActivity
import com.size.R
import app.log.Diagnostics
import org.json.JSONException
import org.json.JSONObject

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("message")
        // Nothing is shown when the message extra is missing, or when the action extra is missing.
        if (message != null) {
            Log.i("Alarm","Alarm received"+message)
            val actionJson = intent.getStringExtra("action")
            actionJson?.let { json->
                var path = ""
                try {
                    val action = JSONObject(json)
                    path = action.getJSONObject("data").getString("path")
                } catch (e: JSONException) {
                    Diagnostics.recordException(e, true)
                }

                val scanIntent = Intent(context, MainActivity::class.java)
                scanIntent.putExtra("IS_MICROSITE_PATH", path)
                scanIntent.putExtra("IS_MICROSITE", true)
                scanIntent.flags = android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                // Because the request code is fixed at 5 and FLAG_UPDATE_CURRENT is set, every
                // alarm shares one PendingIntent and replaces its extras with the newest path;
                // FLAG_IMMUTABLE stops the receiver of the intent from changing it.
                val contentIntent = PendingIntent.getActivity(context, 5, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // For local notification
                val builder = NotificationCompat.Builder(context, "LAUNCH_APP")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setContentText(message)

                val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager

                // For Android O and above, a notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Re-creating an existing channel keeps the importance and user settings
                    // already stored for it, so calling this on every alarm is allowed.
                    val notificationChannel = NotificationChannel(
                        "LAUNCH_APP", "Launch notifications",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // Add the channel
                    notificationManager.createNotificationChannel(notificationChannel)
                    builder.setChannelId("LAUNCH_APP")
                }
                // Every alarm posts under id 10101, so a new notification replaces one that is
                // still on screen.
                val notification = builder.build()
                // Show the notification
                notificationManager.notify(10101, notification)
            }
        }
    }

    companion object
}
