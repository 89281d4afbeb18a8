package com.selviren.mobile.sdk.core.natives

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * What the message handlers may ask of the SDK: pass a message on to the other web views, answer the page, and
 * note which sender shows fullscreen content.
 */
interface NativeFunctionsController {
    fun forwardMessage(message: WebViewMessage)

    fun sendMessage(message: WebViewMessage)

    fun setFullscreenSender(sender: String?)
}
