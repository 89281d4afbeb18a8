/*
 * Holds a payment result's total, with amount and currency both kept as strings.
 */
package com.vallario.domain.entities.payment.paymentresult

data class Total(
    val amount: String,
    val currency: String
)
