/*
 * Request body choosing a delivery method; Gson writes the IDs as deliveryMethodID and storeID.
 */
package com.vallario.domain.entities.cart.request

import com.google.gson.annotations.SerializedName

data class DeliveryMethodRequestBody(
    @SerializedName("deliveryMethodID") val deliveryMethodId: String?,
    val date: String?,
    val timeSlot: TimeSlot?,
    @SerializedName("storeID") val storeId: String?
)
