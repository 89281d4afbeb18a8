package com.selviren.mobile.sdk.core.natives.delegates

import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * Handles the messages of the web pages whose actions it knows; every registered handler sees every message. The
 * fullscreen actions go to their own methods, which do nothing unless a handler takes them.
 */
abstract class NativeMessageHandler {

    open fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        when (message.action) {
            "willShowFullscreenContent" -> handleWillShowFullscreenContent(message, nativeFunctionsController)
            "didShowFullscreenContent" -> handleDidShowFullscreenContent(message, nativeFunctionsController)
            "willHideFullscreenContent" -> handleWillHideFullscreenContent(message, nativeFunctionsController)
            "didHideFullscreenContent" -> handleDidHideFullscreenContent(message, nativeFunctionsController)
        }
    }

    open fun handleWillShowFullscreenContent(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {}

    open fun handleDidShowFullscreenContent(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {}

    open fun handleWillHideFullscreenContent(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {}

    open fun handleDidHideFullscreenContent(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {}

    /**
     * Answers the message's sender under the same action and id, with "success" true or false.
     */
    protected fun sendResponse(success: Boolean, message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        nativeFunctionsController.sendMessage(
            WebViewMessage(message.action + "Response", message.receiver, message.sender, message.messageId, mapOf("success" to success.toString()))
        )
    }
}
