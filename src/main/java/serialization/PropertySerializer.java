package serialization;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.stream.JsonWriter;

import java.io.StringWriter;

/**
 * Writes the proximity SDK's requests as JSON and reads its responses back, field by field.
 */
public class PropertySerializer {
    private static final Gson GSON = new Gson();

    public String serialize(Object value) {
        return GSON.toJson(value);
    }

    public Object deserialize(Class<?> type, String json) {
        return GSON.fromJson(json, type);
    }

    /**
     * The value as JSON laid out for reading, indented by the given number of spaces.
     */
    public static String describe(Object value, int indent) {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.setIndent(" ".repeat(indent));
        GSON.toJson(value != null ? GSON.toJsonTree(value) : JsonNull.INSTANCE, writer);
        return out.toString();
    }
}
