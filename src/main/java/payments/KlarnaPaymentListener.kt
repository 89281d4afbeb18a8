package payments

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView

/**
 * Follows a Klarna payment view through a payment: loaded, initialized, shown or hidden, authorized, its result,
 * finalized, or failed.
 */
interface KlarnaPaymentListener {
    fun onPaymentLoaded(view: KlarnaPaymentView)

    fun onPaymentInitialized(view: KlarnaPaymentView)

    fun onPaymentVisibilityChanged(view: KlarnaPaymentView, visible: Boolean)

    fun onPaymentAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onPaymentResult(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?)

    fun onPaymentFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onPaymentError(view: KlarnaPaymentView, error: PaymentsSdkError)
}
