/*
 * Describes one link by its target href, its HTTP method and its rel value.
 */
package com.vallario.domain.entities.payment.paypal

data class Link(
    val href: String,
    val method: String,
    val rel: String
)
