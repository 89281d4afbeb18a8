/*
 * Turns each object of an entity's typedProperties array into a TypedProperty, keeping array
 * order.
 */
package property;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "typedProperties" array of an entity; an absent array gives an empty list.
 */
public final class TypedPropertyReader {

    private TypedPropertyReader() {
    }

    public static List<TypedProperty> read(final JSONObject in) throws JSONException {
        List<TypedProperty> properties = new ArrayList<>();
        JSONArray array = in.optJSONArray("typedProperties");
        // Because optJSONArray gives null for an absent or non-array field, the null check in the
        // condition yields an empty list, and a non-object element throws from getJSONObject.
        for (int i = 0; array != null && i < array.length(); i++) {
            TypedProperty property = new TypedProperty();
            property.read(array.getJSONObject(i));
            properties.add(property);
        }
        return properties;
    }
}
