package serialization;

import entity.JsonEntity;

import org.json.JSONException;
import org.json.JSONStringer;

import java.util.List;

/**
 * Writes lists of entities into a JSON object being built.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Writes the entities as an array of objects under the key; a null list is written as null.
     */
    public static void writeArray(final JSONStringer out, final String key, final List<? extends JsonEntity> entities) throws JSONException {
        out.key(key);
        if (entities == null) {
            out.value(null);
            return;
        }
        out.array();
        for (JsonEntity entity : entities) {
            out.object();
            entity.write(out);
            out.endObject();
        }
        out.endArray();
    }
}
