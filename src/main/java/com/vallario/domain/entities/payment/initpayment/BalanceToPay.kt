/*
 * Pairs an amount held as text with its currency; unlike Amount, its value is a String.
 */
package com.vallario.domain.entities.payment.initpayment

data class BalanceToPay(
    val amount: String,
    val currency: String
)
