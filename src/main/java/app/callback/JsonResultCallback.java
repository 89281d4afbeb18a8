/*
 * Callback that delivers a JSON object along with its source string and a from-cache flag.
 */
package app.callback;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onResult(JSONObject o, String source, boolean fromCache);
}
