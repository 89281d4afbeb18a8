/*
 * Pairs a price amount, kept as text, with its required currency.
 */
package com.vallario.domain.entities.payment.initpayment

data class UnitPrice(
    val amount: String,
    val currency: String
)
