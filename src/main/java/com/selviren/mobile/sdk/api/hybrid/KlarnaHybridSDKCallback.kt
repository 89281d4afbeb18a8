package com.selviren.mobile.sdk.api.hybrid

import android.webkit.WebView
import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * The app's side of a web view that the hybrid SDK drives: its fullscreen events and its errors.
 */
interface KlarnaHybridSDKCallback : KlarnaFullscreenEventCallback {
    fun onErrorOccurred(webView: WebView, error: KlarnaMobileSDKError)
}
