// Stand-in for Urban Airship's MessageCenter (not served): holds the inbox.
package com.urbanairship.messagecenter;

import androidx.annotation.NonNull;

public class MessageCenter {

    private static final MessageCenter INSTANCE = new MessageCenter();

    private final Inbox inbox = new Inbox();

    @NonNull
    public static MessageCenter shared() {
        return INSTANCE;
    }

    @NonNull
    public Inbox getInbox() {
        return inbox;
    }
}
