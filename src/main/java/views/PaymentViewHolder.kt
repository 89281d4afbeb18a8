package views

import android.content.Context
import android.widget.FrameLayout
import com.selviren.mobile.sdk.core.webview.WebViewBridgeHolder

/**
 * The frame that a payment view of the SDK is shown in, with the payment view it holds once one is set.
 */
open class PaymentViewHolder(context: Context) : FrameLayout(context) {
    var paymentView: PaymentView? = null

    /**
     * A payment view, driven by its controller's web view.
     */
    class PaymentView(val paymentSDKController: WebViewBridgeHolder?)
}
