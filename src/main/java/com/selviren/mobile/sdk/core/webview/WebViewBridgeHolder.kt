package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView
import java.util.UUID

/**
 * A web view that the SDK's message bridge is attached to.
 */
class WebViewBridgeHolder(val webView: WebView?) {
    private val instanceId = UUID.randomUUID().toString()

    fun getInstanceId(): String = instanceId
}
