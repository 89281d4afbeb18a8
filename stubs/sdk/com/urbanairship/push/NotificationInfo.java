// Stand-in for Urban Airship's NotificationInfo (not served): the push behind a notification.
package com.urbanairship.push;

import androidx.annotation.NonNull;

public class NotificationInfo {

    private final PushMessage message;

    NotificationInfo(@NonNull PushMessage message) {
        this.message = message;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }
}
