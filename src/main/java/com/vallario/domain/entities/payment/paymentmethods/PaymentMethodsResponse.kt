/*
 * Carries a gateway name with its unparsed response body and the request path.
 */
package com.vallario.domain.entities.payment.paymentmethods

data class PaymentMethodsResponse(
    val gateway: String,
    val rawResponse: String,
    val requestPath: String
)
