/*
 * Pairs a sort key with its option list, which Gson fills from the JSON key "values".
 */
package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOrder (
    @Expose
    @SerializedName("key")
    var key: String? = null,
    @Expose
    @SerializedName("values")
    var sortOrderOptions: List<Value>? = null
)
