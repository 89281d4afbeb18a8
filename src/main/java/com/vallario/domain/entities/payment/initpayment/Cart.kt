/*
 * Wraps only a cart's ID string; InitPaymentPayload refers to its cart through it.
 */
package com.vallario.domain.entities.payment.initpayment

data class Cart(
    val ID: String
)
