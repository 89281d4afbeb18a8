/*
 * A list of discount codes, null by default.
 */
package com.vallario.domain.entities.cart.request

data class DiscountCodes(var discountCodes: List<String>? = null)
