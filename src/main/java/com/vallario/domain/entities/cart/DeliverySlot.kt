/*
 * A delivery method's date and time slot; the slot defaults to an empty TimeSlot.
 */
package com.vallario.domain.entities.cart

import com.vallario.domain.entities.cart.request.TimeSlot

data class DeliverySlot(
    var deliveryMethodId: String? = null,
    var date: String? = null,
    var timeSlot: TimeSlot = TimeSlot()
)
