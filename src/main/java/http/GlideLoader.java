package http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import api.ApiException;
import json.JsonException;
import json.JsonMapper;

/**
 * Fetches one object of the proximity server by GET. A failure whose body carries the server's message is an
 * ApiException; any other failure an HttpException; an empty body gives null.
 */
public class GlideLoader<T> {
    private final HttpTransport client;

    public GlideLoader(HttpTransport client) {
        this.client = client;
    }

    public T fetch(String url, Map<String, String> headers, Class<T> type) throws ApiException, IOException {
        HttpResponse response = client.get(url, headers);
        if (!response.successful) {
            String message = serverMessage(response.body);
            if (message != null) {
                throw new ApiException(response.statusCode, message);
            }
            throw new HttpException(response.statusCode, response.statusMessage);
        }
        if (response.body == null || response.body.isEmpty()) {
            return null;
        }
        try {
            return new JsonMapper().fromJson(type, response.body);
        } catch (JsonException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static String serverMessage(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("message") && object.get("message").isJsonPrimitive()) {
                    return object.get("message").getAsString();
                }
            }
        } catch (RuntimeException e) {
            // not JSON: no server message
        }
        return null;
    }
}
