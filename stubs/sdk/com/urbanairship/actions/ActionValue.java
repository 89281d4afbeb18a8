// Stand-in for Urban Airship's ActionValue (not served): the value of one action of a push.
package com.urbanairship.actions;

import com.urbanairship.json.JsonValue;

public class ActionValue {

    private final JsonValue value;

    public ActionValue(JsonValue value) {
        this.value = value;
    }

    public String getString() {
        return value.isString() ? value.optString() : null;
    }
}
