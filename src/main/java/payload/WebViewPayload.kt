/*
 * Identifies a WebView by its current URL and its hash code.
 */
package payload

import android.webkit.WebView

internal data class WebViewPayload(
    private val webViewUrl: String?,
    private val webViewInstanceId: String?
) : Payload {
    override val type = "webView"

    override fun toMap() = mutableMapOf(
        "webViewUrl" to webViewUrl,
        "webViewInstanceId" to webViewInstanceId
    )

    companion object Factory {
        fun fromWebView(
            view: WebView?
        ) = WebViewPayload(
            webViewUrl = view?.url?.replace("file://", ""),
            webViewInstanceId = view?.hashCode()?.toString()
        )
    }
}
