/*
 * Records a bridge holder's instance id under the type webViewWrapper. A null holder yields a null
 * id.
 */
package payload

import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder

internal class WebViewWrapperPayload(private val instanceId: String?) : Payload {
    override val type = "webViewWrapper"

    override fun toMap() = mutableMapOf(
        "instanceId" to instanceId
    )

    companion object Factory {
        fun fromWebViewWrapper(
            wrapper: WebViewBridgeHolder?
        ) = WebViewWrapperPayload(instanceId = wrapper?.getInstanceId())
    }
}
