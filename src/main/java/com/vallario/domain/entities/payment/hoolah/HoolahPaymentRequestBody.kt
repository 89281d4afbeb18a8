/*
 * Positional constructor puts confirmationUrl before cancelUrl, so pass arguments by name to avoid
 * swapping them.
 */
package com.vallario.domain.entities.payment.hoolah

data class HoolahPaymentRequestBody(
    val confirmationUrl: String?,
    val cancelUrl: String?,
    val tenderType: String?
)
