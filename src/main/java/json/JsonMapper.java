package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * Reads and writes the proximity SDK's objects as JSON, field by field.
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    /**
     * Null or empty text, or text that is not such an object, fails.
     */
    public <T> T fromJson(Class<T> type, String json) throws JsonException {
        try {
            T value = GSON.fromJson(json, type);
            if (value == null) {
                throw new JsonException("No " + type.getSimpleName() + " in the JSON", null);
            }
            return value;
        } catch (JsonParseException e) {
            throw new JsonException("Can't read " + type.getSimpleName(), e);
        }
    }

    /**
     * With an indent above 0 the JSON is laid out on several lines.
     */
    public static String toJson(Object value, int indent) {
        return indent > 0 ? new GsonBuilder().setPrettyPrinting().create().toJson(value) : GSON.toJson(value);
    }
}
