// Stand-in for Urban Airship's PushMessage (not served): a push payload and the actions it carries.
package com.urbanairship.push;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.urbanairship.actions.ActionValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {

    /** The extra that holds the actions, as a JSON object from action name to value. */
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle pushBundle;

    public PushMessage(@NonNull Bundle pushBundle) {
        this.pushBundle = pushBundle;
    }

    @NonNull
    public Map<String, ActionValue> getActions() {
        Map<String, ActionValue> actions = new HashMap<>();
        try {
            JsonMap map = JsonValue.parseString(pushBundle.getString(EXTRA_ACTIONS)).optMap();
            for (String name : map.keySet()) {
                actions.put(name, new ActionValue(map.get(name)));
            }
        } catch (JSONException e) {
            // A payload whose actions are not JSON carries no actions.
        }
        return actions;
    }
}
