/*
 * Identifies a payment by ID, method, provider and type, with update data as one string.
 */
package com.vallario.domain.entities.payment.paymentresult

data class PaymentUpdatePayload(
    val method: String,
    val paymentID: String,
    val provider: String,
    val type: String,
    val updatePayload: String
)
