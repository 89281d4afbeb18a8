package entity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * An entity read from and written into a JSON object; the object carries its type under "type".
 * Two entities are equal at this level when they are of the same class.
 */
public abstract class JsonEntity extends BaseEntity {

    public void read(final JSONObject in) throws JSONException {
    }

    public void write(final JSONStringer out) throws JSONException {
        out.key("type").value(getType());
    }

    @Override
    public boolean equals(final Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
