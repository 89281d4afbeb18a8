// Stand-in for Urban Airship's AirshipChannel (not served): the channel's tags, kept in memory.
package com.urbanairship.channel;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class AirshipChannel {

    private final Set<String> tags = new HashSet<>();

    @NonNull
    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public synchronized void setTags(@NonNull Set<String> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }
}
