// Stand-in for Urban Airship's Inbox (not served): empty until a test adds a message; nothing is fetched.
package com.urbanairship.messagecenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Inbox {

    private final List<Message> messages = new ArrayList<>();

    @NonNull
    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    @Nullable
    public synchronized Message getMessage(@Nullable String messageId) {
        for (Message message : messages) {
            if (message.getMessageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /** Stand-in only: a message arrives in the inbox. */
    public synchronized void addMessage(@NonNull Message message) {
        messages.add(message);
    }

    synchronized void remove(@NonNull Message message) {
        messages.remove(message);
    }
}
