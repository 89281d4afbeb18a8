/*
 * Wraps a delivery method under the JSON key delivery, with an optional note.
 */
package com.vallario.domain.entities.cart.request

import com.google.gson.annotations.SerializedName

data class DeliveryPayLoad(
    @SerializedName("delivery") val deliveryMethod: DeliveryMethodRequestBody,
    val deliveryNote: String?
)
