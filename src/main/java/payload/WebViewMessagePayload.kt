/*
 * Flattens a web-view message into a string map, spreading its params into separate entries rather
 * than nesting them.
 */
package payload

import com.selviren.mobile.sdk.core.communication.WebViewMessage

internal data class WebViewMessagePayload(
    private val action: String?,
    private val sender: String?,
    private val receiver: String?,
    private val params: Map<String, String>?,
    private val id: String?
) : Payload {
    override val type = "webViewMessage"

    override fun toMap() = mutableMapOf(
        "action" to action,
        "sender" to sender,
        "id" to id,
        "receiver" to receiver
    ).apply {
        // Null or empty params become a single "params" key set to null. Otherwise each entry gets
        // a "param-" prefixed key, so {"x":"1"} gives "param-x" to "1" and no "params" key is
        // written.
        if (params.isNullOrEmpty()) {
            this["params"] = null
        } else {
            params.forEach { this["param-${it.key}"] = it.value }
        }
    }

    companion object Factory {
        fun fromMessage(message: WebViewMessage?) = WebViewMessagePayload(
            action = message?.action,
            sender = message?.sender,
            receiver = message?.receiver,
            params = message?.params,
            id = message?.messageId
        )
    }
}
