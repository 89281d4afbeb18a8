package app.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns push on and off and takes the messages that arrive from Firebase.
 */
public interface PushManager {
    void setPushEnabled(boolean enabled);

    boolean handleMessage(RemoteMessage message, Context context);
}
