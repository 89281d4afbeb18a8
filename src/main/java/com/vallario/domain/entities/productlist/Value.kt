/*
 * Holds one selectable option as Gson reads it: display name, value, selection flag, path and
 * count. The count stays a String, so callers must parse it before doing arithmetic.
 */
package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Value (
    @Expose
    @SerializedName("displayName")
    var displayName: String? = null,
    @Expose
    @SerializedName("value")
    var value: String? = null,
    @Expose
    @SerializedName("selected")
    var selected: Boolean = false,
    @Expose
    @SerializedName("path")
    var path: String? = null,
    @Expose
    @SerializedName("count")
    var count: String? = null
)
