/*
 * Immutable value with cancel URL, confirmation URL and type; all three nullable, none defaulted.
 */
package com.vallario.domain.entities.payment.clearpayexpress

data class ClearpayExpressInitRequestBody(
    val cancelUrl: String?,
    val confirmationUrl: String?,
    val type: String?
)
