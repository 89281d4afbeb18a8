package com.selviren.mobile.sdk.core.communication

import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder
import org.json.JSONObject
import java.util.UUID

/**
 * A message between the SDK and a web page: what to do (action), who sends and who receives it, its id, and its
 * parameters. As JSON: {"action": ..., "sender": ..., "receiver": ..., "messageId": ..., "params": {...}}.
 */
data class WebViewMessage(
    val action: String,
    val sender: String,
    val receiver: String,
    val messageId: String,
    val params: Map<String, String>
) {
    /**
     * The web view a received message came from; not part of the JSON.
     */
    var wrapper: WebViewBridgeHolder? = null

    fun toJson(): String = JSONObject()
        .put("action", action)
        .put("sender", sender)
        .put("receiver", receiver)
        .put("messageId", messageId)
        .put("params", JSONObject(params))
        .toString()

    companion object {
        /**
         * An id for a message the SDK sends; no two are alike.
         */
        fun newMessageId(): String = UUID.randomUUID().toString()

        /**
         * Reads a message that a page posted; a missing field reads as empty text, missing params as none.
         */
        fun fromJson(json: String): WebViewMessage {
            val obj = JSONObject(json)
            val params = mutableMapOf<String, String>()
            obj.optJSONObject("params")?.let { p -> p.keys().forEach { key -> params[key] = p.optString(key) } }
            return WebViewMessage(obj.optString("action"), obj.optString("sender"), obj.optString("receiver"), obj.optString("messageId"), params)
        }
    }
}
