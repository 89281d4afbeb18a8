/*
 * Holds a numeric value as a Double together with its currency string.
 */
package com.vallario.domain.entities.payment.initpayment

data class Amount(
    val value: Double,
    val currency: String
)
