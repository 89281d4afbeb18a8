/*
 * Groups nullable cancel and confirmation URLs with a type into one immutable value.
 */
package com.vallario.domain.entities.payment.quavitra

data class QuavitraInitRequestBody(
    val cancelUrl: String?,
    val confirmationUrl: String?,
    val type: String?
)
