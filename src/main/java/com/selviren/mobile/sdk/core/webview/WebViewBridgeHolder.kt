package com.selviren.mobile.sdk.core.webview

import android.webkit.WebView

/**
 * A web view that the SDK's message bridge is attached to.
 */
class WebViewBridgeHolder(val webView: WebView?)
