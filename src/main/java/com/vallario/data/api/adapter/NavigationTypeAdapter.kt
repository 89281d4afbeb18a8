/*
 * Reads a SubNav from JSON. The target field may be an array of ids, a string or null. The type
 * field is a string or null, and filters is an object of name/value pairs. Other keys are skipped.
 * A depth counter tracks how many nested containers are open. After a parsing error, this lets the
 * reader unwind to the SubNav's own closing brace so the stream stays usable. Writing produces
 * nothing.
 */
package com.vallario.data.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.navigation.SubNav

class NavigationTypeAdapter : TypeAdapter<SubNav>() {
    override fun read(`in`: JsonReader): SubNav {
        val result = SubNav()
        `in`.beginObject()
        // Counts containers opened under the SubNav object and not yet closed. It is 1 only while
        // inside the target array or the filters object.
        var depth = 0
        try {
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "target" -> {
                        if (`in`.peek() == JsonToken.BEGIN_ARRAY) {
                            `in`.beginArray()
                            depth++
                            val builder = StringBuilder()
                            // Uses the same flattening as banners: ["12","34"] becomes
                            // "sku=12,34", and an empty array gives "sku=".
                            builder.append("sku=")
                            while (`in`.hasNext()) {
                                builder.append(`in`.nextString())
                                if (`in`.hasNext()) {
                                    builder.append(",")
                                }
                            }
                            result.setTarget(builder.toString())
                            `in`.endArray()
                            depth--
                        } else if (`in`.peek() == JsonToken.STRING) {
                            result.setTarget(`in`.nextString())
                        } else {
                            `in`.nextNull()
                        }
                    }
                    "type" -> {
                        if (`in`.peek() == JsonToken.STRING) {
                            result.setType(`in`.nextString())
                        } else {
                            `in`.nextNull()
                        }
                    }
                    "filters" -> {
                        if (`in`.peek() == JsonToken.BEGIN_OBJECT) {
                            `in`.beginObject()
                            depth++
                            val filterMap = ArrayList<ProductFilter>()
                            while (`in`.hasNext()) {
                                val filterName = `in`.nextName()
                                val filterValue = `in`.nextString()
                                val filter = ProductFilter(
                                    null,
                                    filterName,
                                    null,
                                    filterValue,
                                    false
                                )
                                filterMap.add(filter)
                            }
                            `in`.endObject()
                            depth--
                            result.setFilters(filterMap)
                        } else {
                            `in`.nextNull()
                        }
                    }
                    else -> {
                        `in`.skipValue()
                    }
                }
            }
        } catch (e: Exception) {
            // Recovery skips the remaining values and closes any open nested container until the
            // SubNav's own closing brace is next. For example, with filters {"color": {"x":1}},
            // nextString fails while depth is 1. The inner object is skipped, and the filters
            // END_OBJECT is closed, bringing depth to 0. Later fields are skipped, and the loop
            // stops at the outer END_OBJECT. Filters are not set in that case.
            while (true) {
                val token = `in`.peek()
                if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
                    if (depth == 0) break
                    if (token == JsonToken.END_ARRAY) `in`.endArray() else `in`.endObject()
                    depth--
                } else {
                    `in`.skipValue()
                }
            }
        }
        `in`.endObject()
        return result
    }

    override fun write(writer: JsonWriter, subNav: SubNav) {
        // Only deserialization is supported
    }
}
