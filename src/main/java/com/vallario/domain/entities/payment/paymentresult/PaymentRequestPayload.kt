/*
 * Carries a payment result string together with the gateway's reference for it.
 */
package com.vallario.domain.entities.payment.paymentresult

data class PaymentRequestPayload(
    val result: String,
    val gatewayReference: String
)
