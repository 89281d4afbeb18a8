/*
 * Names a discount and its type, both as plain strings, with no numeric value.
 */
package com.vallario.domain.entities.payment.initpayment

data class DiscountAmount(
    val name: String,
    val type: String
)
