/*
 * Splits deep link paths into type, action and optional target segments, and checks whether a
 * string parses as a JSON object or array.
 */
package deeplink

import android.net.Uri

import app.log.Diagnostics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("LocalVariableName")
object DeepLinkParser {
    fun parse(url: String): MutableMap<String, String> {
        val ret = HashMap<String, String>()
        val _link = Uri.parse(url)

        // The leading slash yields an empty first element, so "/shop/open/42" splits to ["",
        // "shop", "open", "42"], giving type shop, action open and target 42.
        val _pathSegments = Regex("/").split(_link.path!!, 0)

        val type = _pathSegments[1]
        val action = _pathSegments[2]

        if (_pathSegments.size >= 4) {
            ret["target"] = _pathSegments[3]
        }
        ret["type"] = type
        ret["action"] = action
        return ret
    }

    fun isJson(json: String?): Boolean {
            try {
                JSONObject(json)
            } catch (ex: JSONException) {
                Diagnostics.recordException(ex, true)
                try {
                    // An array parse is tried only after the object parse fails; both failures are
                    // recorded before returning false.
                    JSONArray(json)
                } catch (ex1: JSONException) {
                    Diagnostics.recordException(ex1, true)
                    return false
                }
            }

        return true
    }
}
