package com.selviren.mobile.sdk.api

/**
 * Receives the events that the web page of the SDK posts for the app.
 */
fun interface KlarnaEventListener {
    fun onEvent(event: KlarnaSdkEvent)
}

/**
 * An event of the web page; payload is the text the page sent with it.
 */
class KlarnaSdkEvent(val payload: String?)
