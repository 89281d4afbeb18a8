package com.selviren.mobile.sdk.core.webview

import com.selviren.mobile.sdk.core.communication.WebViewMessage

/**
 * A message on its way through the web view bridge: what the bridge is asked to do, the receiver it goes to, and
 * the message it carries, if any.
 */
class WebViewBridgeMessage(val action: String?, val receiverName: String?, val message: WebViewMessage?)
