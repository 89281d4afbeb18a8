/*
 * A product line item with visitor and experience, each mapped by Gson to its own key and
 * nullable.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class ProductVisit(
	@SerializedName("product")
	val product: LineItemsItem? = null,
	@SerializedName("visitor")
	val visitor: Visitor? = null,
	@SerializedName("experience")
	val experience: Experience? = null
)
