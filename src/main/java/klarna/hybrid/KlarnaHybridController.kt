package klarna.hybrid

import android.webkit.WebView
import bridge.HybridSdkBridge
import com.selviren.mobile.sdk.api.KlarnaEventListener
import com.selviren.mobile.sdk.api.hybrid.KlarnaHybridSDKCallback
import common.ResourceEndpoint
import hybrid.HybridSdkController

/**
 * Hybrid controller that forwards WebView, event listener and URL handling to a [HybridSdkController].
 *
 * @property returnURL a [String] containing the return URL.
 * @property callback a [KlarnaHybridSDKCallback] to get callbacks from Klarna SDK.
 * @property resourceEndpoint a [ResourceEndpoint] to use, [ResourceEndpoint.ALTERNATIVE_1] by default.
 */
open class KlarnaHybridController(
    returnURL: String,
    callback: KlarnaHybridSDKCallback,
    resourceEndpoint: ResourceEndpoint = ResourceEndpoint.ALTERNATIVE_1
) : HybridSdkBridge {

    /**
     * The controller receives this object as its bridge, so it holds a reference back here.
     */
    private val session = HybridSdkController(this, returnURL, callback, resourceEndpoint)

    /**
     * Attach an Android [WebView] to the [KlarnaHybridController].
     * @param [webView]: The Android [WebView] to be attached.
     */
    fun attachWebView(webView: WebView) {
        // Only forwards; attach and detach state is kept by the session.
        session.attachWebView(webView)
    }

    /**
     * Detach the specified Android [WebView].
     * @param [webView]: The Android [WebView] to be detached.
     */
    fun detachWebView(webView: WebView) {
        session.detachWebView(webView)
    }

    /**
     * Adds a Klarna event listener.
     * @param listener a [KlarnaEventListener] that will be used to listen for Klarna events.
     */
    fun addEventListener(listener: KlarnaEventListener) {
        // Listeners are registered on the session, not stored here.
        session.addEventListener(listener)
    }

    /**
     * Passes the given URL to the controller.
     * @param [url]: The URL string.
     * @returns The controller's result for the URL.
     */
    fun handleUrl(url: String): Boolean {
        // Returns the session's allow decision for the URL; this class adds no handling of its
        // own.
        return session.isUrlAllowed(url)
    }
}
