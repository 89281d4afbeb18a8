package requests;

import app.response.Response2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the legacy request queue whose body is JSON: the URL it was asked for, and the body
 * text, read as an object or an array when asked.
 */
public class JsonResponse extends Response2 {

    private String url;
    private String body;

    void complete(int requestId, String url, String body, Throwable error, String message) {
        this.requestId = requestId;
        this.url = url;
        this.body = body;
        this.error = error;
        this.message = message;
    }

    /**
     * The URL that was requested.
     */
    public String getDetails() {
        return url;
    }

    public JSONObject getJsonBody() throws JSONException {
        return getJsonObject();
    }

    public JSONObject getJsonObject() throws JSONException {
        return new JSONObject(body);
    }

    public JSONArray getJsonArray() throws JSONException {
        return new JSONArray(body);
    }
}
