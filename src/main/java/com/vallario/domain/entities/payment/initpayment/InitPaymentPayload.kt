/*
 * Groups a Cart with the payment method, provider, type, payment ID and an init payload string.
 */
package com.vallario.domain.entities.payment.initpayment

data class InitPaymentPayload(
    val cart: Cart,
    val initPayload: String,
    val method: String,
    val provider: String,
    val type: String,
    val paymentID: String
)
