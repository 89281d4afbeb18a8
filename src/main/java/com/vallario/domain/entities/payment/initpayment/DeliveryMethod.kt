/*
 * Describes a delivery option with an ID, an Amount, a description and a display name.
 */
package com.vallario.domain.entities.payment.initpayment

data class DeliveryMethod(
    val ID: String,
    val amount: Amount,
    val description: String,
    val displayName: String
)
