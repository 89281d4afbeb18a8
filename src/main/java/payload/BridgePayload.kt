package payload

import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder
import com.selviren.mobile.sdk.core.webview.WebViewBridgeMessage
import controller.SdkController

internal data class BridgePayload(
    private val bridgeName: String?,
    private val receiverName: String?
) : Payload {
    override val type = "bridge"

    override fun toMap() = mutableMapOf(
        "bridgeName" to bridgeName,
        "receiverName" to receiverName
    )

    companion object Factory {
        // The bridge is named only when there is a message or a web view that it runs in.
        fun fromBridgeMessage(message: WebViewBridgeMessage?) =
            BridgePayload(message?.let { SdkController.BRIDGE_NAME }, message?.receiverName)

        fun fromWebViewBridge(holder: WebViewBridgeHolder?) =
            BridgePayload(holder?.webView?.let { SdkController.BRIDGE_NAME }, null)
    }
}
