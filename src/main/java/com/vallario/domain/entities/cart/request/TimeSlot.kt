/*
 * A delivery slot's start and end, held as strings.
 */
package com.vallario.domain.entities.cart.request

data class TimeSlot(var start: String? = null, var end: String? = null)
