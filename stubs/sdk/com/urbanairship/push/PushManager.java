// Stand-in for Urban Airship's PushManager (not served): no push arrives until a test hands one to deliverPush.
package com.urbanairship.push;

import androidx.annotation.NonNull;

import com.urbanairship.UAirship;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.actions.DeepLinkListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {

    private final UAirship airship;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private NotificationListener notificationListener;

    public PushManager(@NonNull UAirship airship) {
        this.airship = airship;
    }

    public void addPushListener(@NonNull PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }

    /** Stand-in only: a push arrives; the stand-in posts no notification. */
    public void deliverPush(@NonNull PushMessage message) {
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, false);
        }
    }

    /** Stand-in only: the user opens the push's notification; its deep-link action ("^d") goes to the deep-link listener. */
    public void openNotification(@NonNull PushMessage message) {
        if (notificationListener != null) {
            notificationListener.onNotificationOpened(new NotificationInfo(message));
        }
        ActionValue deepLink = message.getActions().get("^d");
        DeepLinkListener listener = airship.getDeepLinkListener();
        if (deepLink != null && deepLink.getString() != null && listener != null) {
            listener.onDeepLink(deepLink.getString());
        }
    }
}
