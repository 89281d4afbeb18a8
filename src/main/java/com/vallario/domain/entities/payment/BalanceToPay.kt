/*
 * Holds an amount due as text, paired with its currency.
 */
package com.vallario.domain.entities.payment

data class BalanceToPay(
    val amount: String,
    val currency: String
)
