package payments

import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView

/**
 * What a Klarna payment view reports to the screen that shows it: loaded, an event, the authorization's result, its
 * status, finalized, or an error.
 */
interface KlarnaPaymentViewCallback {
    fun onPaymentLoaded(view: KlarnaPaymentView, loaded: Boolean)

    fun onPaymentError(view: KlarnaPaymentView, error: PaymentsSdkError)

    fun onPaymentEvent(view: KlarnaPaymentView, isAuthorized: Boolean, event: String?)

    fun onAuthorizationResult(view: KlarnaPaymentView, isAuthorized: Boolean, authorizationToken: String?, isFinalized: Boolean?)

    fun onPaymentStatus(view: KlarnaPaymentView, accepted: Boolean, status: String?)

    fun onFinalized(view: KlarnaPaymentView)
}
