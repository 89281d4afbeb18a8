/*
 * Forwards each of the four fullscreen show and hide events, with its WebView and completion, to a
 * KlarnaHybridSDKCallback, and does nothing when that callback is null.
 */
package hybrid

import android.webkit.WebView
import com.selviren.mobile.sdk.api.OnCompletion
import com.selviren.mobile.sdk.api.hybrid.KlarnaFullscreenEventCallback
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback

/**
 * When the wrapped callback is null, the completion passed in is dropped and this adapter never
 * runs it.
 */
internal class FullscreenCallbackAdapter(private val callback: KlarnaHybridSDKCallback?) :
    KlarnaFullscreenEventCallback {

    override fun willShowFullscreenContent(webView: WebView, completion: OnCompletion) {
        callback?.willShowFullscreenContent(webView, completion)
    }

    override fun didShowFullscreenContent(webView: WebView, completion: OnCompletion) {
        callback?.didShowFullscreenContent(webView, completion)
    }

    override fun willHideFullscreenContent(webView: WebView, completion: OnCompletion) {
        callback?.willHideFullscreenContent(webView, completion)
    }

    override fun didHideFullscreenContent(webView: WebView, completion: OnCompletion) {
        callback?.didHideFullscreenContent(webView, completion)
    }
}
