/*
 * Holds a product rating as a rounded whole number, which is null when the JSON does not supply
 * it.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rating(
        @Expose @SerializedName("roundedValue") val roundedValue: Int? = null
)
