/*
 * Runs queued jobs on the background thread that JobIntentService provides, and picks the work by
 * the intent's action. Each job takes the push registrar from ServiceLocator, which onCreate
 * initialises before any work arrives. The migrate action clears the stored sender id, saves the
 * settings and then fetches a token; the acquire action only fetches. The process action shows the
 * InternalCommunication carried in the intent extra.
 */
package com.ralrelix.internal.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.protocol.PushProperties;

import app.push.PushRegistrar;
import core.ServiceLocator;
import logging.Logger;

/**
 * Does the push work that PushController queues: fetches the Firebase token, drops a legacy
 * sender id, and shows a received communication as a notification that opens its URL, or the app.
 */
public class PushHandlerService extends JobIntentService {
    public static final Logger log = new Logger(PushHandlerService.class.getName());
    static final String ACTION_ACQUIRE_TOKEN = "com.ralrelix.internal.push.action.ACQUIRE_TOKEN";
    static final String ACTION_MIGRATE_PUSH = "com.ralrelix.internal.push.action.MIGRATE_PUSH";
    static final String ACTION_PROCESS_PUSH = "com.ralrelix.internal.push.action.PROCESS_PUSH";
    static final String EXTRA_INTERNAL_COMMUNICATION = "com.ralrelix.internal.push.extra.INTERNAL_COMMUNICATION";
    static final String CHANNEL_ID = "communications";

    @Override
    public void onCreate() {
        super.onCreate();
        // The service calls onCreate before onHandleWork, so getInstance in onHandleWork finds the
        // locator already set up.
        ServiceLocator.init(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        PushRegistrar registrar = ServiceLocator.getInstance().pushRegistrar;
        // String.valueOf turns a null action into the text "null". The switch therefore never
        // receives null, which would throw, and such an intent falls to the default warning.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_MIGRATE_PUSH:
                // The whole PushProperties is read, changed and saved, so its other fields keep
                // their values. The save happens before fetchToken is called.
                PushProperties properties = registrar.settings.getPushProperties();
                properties.setSenderId(null);
                registrar.settings.savePushProperties(properties);
                registrar.fetchToken();
                break;
            case ACTION_ACQUIRE_TOKEN:
                registrar.fetchToken();
                break;
            case ACTION_PROCESS_PUSH:
                showNotification((InternalCommunication) intent.getSerializableExtra(EXTRA_INTERNAL_COMMUNICATION));
                break;
            default:
                log.warn("unknown action {}", action);
        }
    }

    private void showNotification(InternalCommunication communication) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist from API 26. Creating a channel whose id already exists
            // does not reset the importance the user chose, so this call runs on every push.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // With a URL, the notification opens it through whatever app handles ACTION_VIEW. Without
        // one, it opens the app's launch activity; getLaunchIntentForPackage returns null when the
        // package has none.
        Intent open = communication.getUrl() != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(communication.getUrl()))
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(communication.getTitle())
                .setContentText(communication.getDescription())
                .setAutoCancel(true);
        // When open is null, the notification has no tap action.
        if (open != null) {
            // Android 12 and later require a mutability flag. Request code 0 is shared by all
            // notifications, so two pushes with the same URL reuse one PendingIntent.
            notification.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        // The notification id is the hash of the communication id, so a later push with the same
        // id replaces the earlier one. A null id becomes "null", so every push without an id
        // shares one slot.
        manager.notify(String.valueOf(communication.getId()).hashCode(), notification.build());
    }
}
