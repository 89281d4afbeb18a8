/*
 * Passes SDK errors to a KlarnaHybridSDKCallback when the reporting View is a WebView; all other
 * events are dropped.
 */
package hybrid

import android.view.View
import android.webkit.WebView
import callbacks.HybridEventCallback
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback

internal class HybridCallbackAdapter(private val callback: KlarnaHybridSDKCallback?) : HybridEventCallback {

    // Events are not forwarded to the hybrid callback.
    override fun onEvent(
        view: View,
        eventName: String,
        params: Map<String, Any>
    ) { }

    /**
     * Errors from a View that is not a WebView, or arriving while the callback is null, are
     * silently discarded.
     */
    override fun onErrorOccurred(view: View, error: KlarnaMobileSDKError) {
        (view as? WebView)?.let { webView ->
            callback?.onErrorOccurred(webView, error)
        }
    }

}
