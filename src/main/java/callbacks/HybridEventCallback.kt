package callbacks

import android.view.View
import com.selviren.mobile.sdk.KlarnaMobileSDKError

/**
 * Receives the events and errors that the SDK's web views report.
 */
interface HybridEventCallback {
    fun onEvent(view: View, eventName: String, params: Map<String, Any>)

    fun onErrorOccurred(view: View, error: KlarnaMobileSDKError)
}
