package com.selviren.mobile.sdk.core.natives.delegates

import callbacks.HybridEventCallback
import com.selviren.mobile.sdk.api.KlarnaEventListener
import com.selviren.mobile.sdk.api.KlarnaSdkEvent
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * Hands the "event" messages of the pages to the app: the "payload" parameter to each listener, in the order they
 * were added, and the event's name and parameters to the event callback.
 */
class MessageDelegate(private val eventCallback: HybridEventCallback?) : NativeMessageHandler() {

    private val listeners = mutableListOf<KlarnaEventListener>()

    fun addListener(listener: KlarnaEventListener) {
        listeners.add(listener)
    }

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        if (message.action != "event") return
        listeners.forEach { it.onEvent(KlarnaSdkEvent(message.params["payload"])) }
        message.wrapper?.webView?.let { view -> eventCallback?.onEvent(view, message.params["name"] ?: "", message.params) }
    }
}
