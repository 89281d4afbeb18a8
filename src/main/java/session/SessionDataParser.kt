package session

import org.json.JSONObject

/**
 * Reads the session data that a payment action is given: a JSON object, returned in its compact form. Throws when
 * the text is not one.
 */
object SessionDataParser {
    fun parse(sessionData: String): String = JSONObject(sessionData).toString()
}
