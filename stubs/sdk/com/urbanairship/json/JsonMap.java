// Stand-in for Urban Airship's JsonMap (not served): a JSON object.
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class JsonMap {

    private final JSONObject map;

    JsonMap(@NonNull JSONObject map) {
        this.map = map;
    }

    /** The value under key, or null when the key is absent. */
    @Nullable
    public JsonValue get(@NonNull String key) {
        return map.has(key) ? JsonValue.wrap(map.opt(key)) : null;
    }

    @NonNull
    public Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<>();
        for (Iterator<String> it = map.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }
}
