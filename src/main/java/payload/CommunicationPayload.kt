/*
 * An analytics payload of type "communication" naming a sender and a receiver. A null holder gives
 * null for both.
 */
package payload

import com.selviren.mobile.sdk.core.communication.CommunicationHolder

internal data class CommunicationPayload(
    private val sender: String?,
    private val receiver: String?
) : Payload {
    override val type = "communication"

    override fun toMap() = mutableMapOf(
        "sender" to sender,
        "receiver" to receiver
    )

    companion object Factory {
        fun fromCommunication(holder: CommunicationHolder?) =
            CommunicationPayload(holder?.senderName, holder?.receiverName)
    }
}
