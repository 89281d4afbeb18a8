/*
 * Immutable holder for a payment response's action; every field is a non-null string.
 */
package com.vallario.domain.entities.payment.response

data class Action (
    val method: String,
    val paymentData: String,
    val authorisationToken: String,
    val paymentMethodType: String,
    val type: String,
    val subtype: String,
    val token: String,
    val url: String
)
