/*
 * States the fragment reacts to: an authorized order token that starts checkout, then the final
 * payment result.
 */
package com.jd.vallario.ui.payment.paypal

/**
 * Paypal payment states
 */
sealed class PaypalPaymentState {
    data class Authorized(
        val token: String,
        val paymentID: String
    ) : PaypalPaymentState()

    data class PaymentResult(
        val isPaid: Boolean,
        val status: String,
        val orderID: String
    ) : PaypalPaymentState()
}
