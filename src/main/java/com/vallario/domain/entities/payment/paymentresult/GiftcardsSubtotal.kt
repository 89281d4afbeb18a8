/*
 * Pairs a gift card subtotal amount, held as text, with its currency.
 */
package com.vallario.domain.entities.payment.paymentresult

data class GiftcardsSubtotal(
    val amount: String,
    val currency: String
)
