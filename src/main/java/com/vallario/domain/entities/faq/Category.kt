/*
 * An FAQ category as the API sends it; the JSON key ID maps to iD, and position may be null.
 */
package com.vallario.domain.entities.faq

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("ID") var iD: String? = null,
    var name: String? = null,
    var slug: String? = null,
    var category: String? = null,
    var description: String? = null,
    var locale: String? = null,
    var position: Int? = null,
    var outdated: Boolean = false
)
