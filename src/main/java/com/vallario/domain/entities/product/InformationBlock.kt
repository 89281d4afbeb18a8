/*
 * Carries one titled block of text from JSON, where title and content are both optional and
 * default to null.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InformationBlock(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("content") val content: String? = null
)
