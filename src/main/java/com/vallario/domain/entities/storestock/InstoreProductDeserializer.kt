/*
 * Builds a StoreAvailability from a JSON object by parsing each member's value into an
 * InstoreProduct and storing it under the member's name, in member order.
 */
package com.vallario.domain.entities.storestock

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

@Instrumented
class InstoreProductDeserializer : JsonDeserializer<StoreAvailability> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): StoreAvailability {

        val storeAvailability = StoreAvailability()
        // The root must be a JSON object; any other element throws ClassCastException here.
        val jsonObject = json as JsonObject
        for (entry in jsonObject.entrySet()) {
            val key = entry.key
            val jObject = jsonObject.getAsJsonObject(key)
            // A new default Gson is used instead of context, so registered adapters and @Expose
            // filtering do not apply.
            val element = GsonInstrumentation.fromJson(Gson(), jObject,InstoreProduct::class.java)
            storeAvailability.add(key, element)
        }
        return storeAvailability
    }
}
