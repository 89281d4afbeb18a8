/*
 * Models the payment flow as a closed set of states. The three action variants share the same
 * fields: an Adyen Action, payment ID, method and redirect type. PaymentResult carries no action,
 * only the paid flag, order status and order ID.
 */
package com.jd.vallario.ui.payment

import com.adyen.checkout.components.model.payments.response.Action

/**
 * Maintain payment state internally to support payment actions
 */
sealed class PaymentState {

    data class Redirect(
        val action: Action,
        val paymentID: String,
        val method: String,
        val redirectType: String
    ) : PaymentState()

    data class IdentifyShopper(
        val action: Action,
        val paymentID: String,
        val method: String,
        val redirectType: String
    ) : PaymentState()

    data class SdkShopper(
        val action: Action,
        val paymentID: String,
        val method: String,
        val redirectType: String
    ) : PaymentState()

    /**
     * Terminal outcome of a payment, with no further Action to handle.
     */
    data class PaymentResult(
        val isPaid: Boolean,
        val orderStatus: String,
        val orderID: String
    ) : PaymentState()

}
