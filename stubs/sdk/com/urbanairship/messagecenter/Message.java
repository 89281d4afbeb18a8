// Stand-in for Urban Airship's message center Message (not served): one inbox message, from its JSON payload.
package com.urbanairship.messagecenter;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

public class Message {

    private final JsonValue rawMessageJson;
    private boolean read;

    private Message(@NonNull JsonValue rawMessageJson) {
        this.rawMessageJson = rawMessageJson;
    }

    /** A message from its payload: "message_id", "title" and "extra" (a map of strings). */
    @NonNull
    public static Message create(@NonNull JsonValue payload) {
        return new Message(payload);
    }

    @NonNull
    public String getMessageId() {
        return field("message_id");
    }

    @NonNull
    public String getTitle() {
        return field("title");
    }

    @NonNull
    public JsonValue getRawMessageJson() {
        return rawMessageJson;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        read = true;
    }

    public void delete() {
        MessageCenter.shared().getInbox().remove(this);
    }

    private String field(String key) {
        JsonMap map = rawMessageJson.optMap();
        return map.get(key) == null ? "" : map.get(key).optString();
    }
}
