package com.selviren.mobile.sdk.core.communication

/**
 * A part of the SDK that talks with the web pages: its name as a sender, and the receiver it talks to.
 */
interface CommunicationHolder {
    val senderName: String?

    val receiverName: String?
}
