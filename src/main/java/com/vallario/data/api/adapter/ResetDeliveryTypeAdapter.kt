/*
 * Serializes a reset request as an object holding only deliveryAddress. Reading ignores the input
 * and returns an empty body.
 */
package com.vallario.data.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody

class ResetDeliveryTypeAdapter : TypeAdapter<ResetDeliveryAddressRequestBody>() {
    override fun write(writer: JsonWriter, subNav: ResetDeliveryAddressRequestBody) {
        // A null address is written as an explicit null instead of being dropped, and this setting
        // stays on the writer after the call.
        writer.serializeNulls = true
        writer.beginObject()
        writer.name("deliveryAddress")
        writer.value(subNav.getDeliveryAddress())
        writer.endObject()
    }

    override fun read(`in`: JsonReader): ResetDeliveryAddressRequestBody {
        return ResetDeliveryAddressRequestBody()
    }
}
