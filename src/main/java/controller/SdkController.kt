package controller

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.selviren.mobile.sdk.core.communication.WebViewMessage
import com.selviren.mobile.sdk.core.natives.NativeFunctionsController
import com.selviren.mobile.sdk.core.natives.delegates.NativeMessageHandler
import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder
import delegates.ComponentDelegate
import java.util.UUID
import di.SdkComponent
import logging.Log

/**
 * The message bridge between the SDK and its web views. A page posts a message as JSON through the JavaScript
 * interface BRIDGE_NAME (SdkBridge.postMessage(json)); each registered handler sees it on the main thread. Messages
 * to a page arrive as a window "message" event whose data is the message's JSON.
 */
class SdkController(parentComponent: SdkComponent) : NativeFunctionsController, SdkComponent {

    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)

    private val delegates = mutableListOf<NativeMessageHandler>()
    private val webViews = mutableListOf<WebViewBridgeHolder>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val instanceId = UUID.randomUUID().toString()

    var returnURL: String? = null
        private set

    var fullscreenSender: String? = null
        private set

    fun getInstanceId(): String = instanceId

    fun registerDelegate(delegate: NativeMessageHandler) {
        delegates.add(delegate)
    }

    /**
     * The URL that brings the user back to the app; it must have a scheme.
     */
    fun setReturnURL(url: String) {
        require(!Uri.parse(url).scheme.isNullOrEmpty()) { "Return URL without a scheme: $url" }
        returnURL = url
    }

    fun addWebView(webView: WebView) {
        if (webViews.none { it.webView === webView }) webViews.add(WebViewBridgeHolder(webView))
    }

    /**
     * Opens the bridge in every web view added so far.
     */
    fun initialize() {
        webViews.forEach { holder -> holder.webView?.addJavascriptInterface(Bridge(holder), BRIDGE_NAME) }
    }

    fun removeWebView(webView: WebView) {
        if (webViews.removeAll { it.webView === webView }) webView.removeJavascriptInterface(BRIDGE_NAME)
    }

    /**
     * Hands a message from the holder's page to every registered handler.
     */
    fun receiveMessage(json: String, holder: WebViewBridgeHolder) {
        val message = try {
            WebViewMessage.fromJson(json)
        } catch (t: Throwable) {
            Log.logError(this, "Failed to read a message of the web view: ${t.message}")
            return
        }
        message.wrapper = holder
        delegates.forEach { it.handleMessage(message, this) }
    }

    /**
     * Passes the message on to every web view but the one it came from.
     */
    override fun forwardMessage(message: WebViewMessage) {
        webViews.filter { it.webView !== message.wrapper?.webView }.forEach { post(it, message) }
    }

    /**
     * Sends the message to every web view.
     */
    override fun sendMessage(message: WebViewMessage) {
        webViews.forEach { post(it, message) }
    }

    override fun setFullscreenSender(sender: String?) {
        fullscreenSender = sender
    }

    private fun post(holder: WebViewBridgeHolder, message: WebViewMessage) {
        holder.webView?.evaluateJavascript("window.postMessage(${message.toJson()}, \"*\");", null)
    }

    private inner class Bridge(private val holder: WebViewBridgeHolder) {
        @JavascriptInterface
        fun postMessage(json: String) {
            mainHandler.post { receiveMessage(json, holder) }
        }
    }

    companion object {
        const val BRIDGE_NAME = "SdkBridge"
    }
}
