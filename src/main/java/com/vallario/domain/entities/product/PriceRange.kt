/*
 * Holds the lowest and highest Price values read from JSON; either may be null, which leaves that
 * end of the range unknown.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.price.Price

data class PriceRange(
        @Expose @SerializedName("lowestPrice") val lowestPrice: Price? = null,
        @Expose @SerializedName("highestPrice") val highestPrice: Price? = null)
