/*
 * Wraps one ID so that it serialises as an object with an id field.
 */
package com.vallario.domain.entities.cart.request

data class IdHolder(var id: String? = null)
