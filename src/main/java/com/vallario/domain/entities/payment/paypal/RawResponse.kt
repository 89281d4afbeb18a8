/*
 * Holds a response's id and status together with the list of Link entries it returned.
 */
package com.vallario.domain.entities.payment.paypal

data class RawResponse(
    val id: String,
    val links: List<Link>,
    val status: String
)
