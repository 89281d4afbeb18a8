/*
 * Pairs a delivery amount, held as a string, with its currency string.
 */
package com.vallario.domain.entities.payment.paymentresult

data class DeliveryTotal(
    val amount: String,
    val currency: String
)
