/*
 * Groups the gateway, payment and transaction IDs, the request path and the raw response text, all
 * as strings.
 */
package com.vallario.domain.entities.payment.paypal

data class PaypalRawResponse(
    val gateway: String,
    val paymentID: String,
    val rawResponse: String,
    val requestPath: String,
    val transactionID: String
)
