package com.selviren.mobile.sdk.core.natives.delegates

import callbacks.HybridEventCallback
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController

/**
 * Writes the "log" messages of the pages to the Android log; one of level "error" is also reported to the error
 * callback.
 */
class LogDelegate(private val errorCallback: HybridEventCallback?) : NativeMessageHandler() {

    override fun handleMessage(message: WebViewMessage, nativeFunctionsController: NativeFunctionsController) {
        if (message.action != "log") return
        val text = message.params["message"] ?: ""
        if (message.params["level"] == "error") {
            android.util.Log.e(message.sender, text)
            message.wrapper?.webView?.let { view -> errorCallback?.onErrorOccurred(view, KlarnaMobileSDKError("webViewError", text, false)) }
        } else {
            android.util.Log.i(message.sender, text)
        }
    }
}
