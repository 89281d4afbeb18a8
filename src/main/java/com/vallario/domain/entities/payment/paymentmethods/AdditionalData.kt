/*
 * Holds the client_key string nested inside each PaypalPaymentMethodResponseItem.
 */
package com.vallario.domain.entities.payment.paymentmethods

data class AdditionalData(
    val client_key: String
)
