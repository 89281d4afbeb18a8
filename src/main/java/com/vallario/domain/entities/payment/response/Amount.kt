/*
 * Immutable currency and value pair; value is a 32-bit Int.
 */
package com.vallario.domain.entities.payment.response

data class Amount (
    val currency: String,
    val value: Int
)
