/*
 * Immutable wrapper around one nullable cart id, compared by value as a data class.
 */
package com.vallario.domain.entities.payment.prepaymentcheck

data class Cart(val id: String?)
