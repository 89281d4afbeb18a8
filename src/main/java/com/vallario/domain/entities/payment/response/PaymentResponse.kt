/*
 * Payment result record holding the raw response as one plain string.
 */
package com.vallario.domain.entities.payment.response

data class PaymentResponse(
        val gateway: String,
        val paymentID: String,
        val rawResponse: String,
        val requestPath: String,
        val transactionID: String
)
