/*
 * Carries one key and value of an event through the JsonEntity read and write hooks. Write emits
 * the base fields first, then key and value. Equality needs the base class to agree as well as key
 * and value, while the hash uses only key and value.
 */
package property;

import entity.JsonEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.Objects;

/**
 * A key and value attached to an event.
 */
public class TypedProperty extends JsonEntity {

    private String key;
    private Object value;

    @Override
    public void read(final JSONObject in) throws JSONException {
        key = in.getString("key");
        // opt keeps the value as whatever JSON type it is and leaves it null when absent, whereas
        // a missing key makes getString throw.
        value = in.opt("value");
    }

    @Override
    public void write(final JSONStringer out) throws JSONException {
        super.write(out);
        out.key("key").value(key);
        out.key("value").value(value);
    }

    @Override
    public boolean equals(final Object o) {
        return super.equals(o) && Objects.equals(key, ((TypedProperty) o).key) && Objects.equals(value, ((TypedProperty) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    @Override
    public String getType() {
        return "typedProperty";
    }
}
