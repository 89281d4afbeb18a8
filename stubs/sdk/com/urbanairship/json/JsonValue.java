// Stand-in for Urban Airship's JsonValue (not served): a JSON value held as org.json parses it.
package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonValue {

    public static final JsonValue NULL = new JsonValue(null);

    private final Object value;

    private JsonValue(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    @NonNull
    public static JsonValue parseString(@Nullable String json) throws JSONException {
        return json == null || json.isEmpty() ? NULL : new JsonValue(new JSONTokener(json).nextValue());
    }

    @NonNull
    static JsonValue wrap(@Nullable Object value) {
        return value == null || value == JSONObject.NULL ? NULL : new JsonValue(value);
    }

    public boolean isString() {
        return value instanceof String;
    }

    /** The string, or "" when this is not a string. */
    @NonNull
    public String optString() {
        return isString() ? (String) value : "";
    }

    /** The map, or an empty map when this is not an object. */
    @NonNull
    public JsonMap optMap() {
        return new JsonMap(value instanceof JSONObject ? (JSONObject) value : new JSONObject());
    }

}
