/*
 * Gson model of one basket line: unit price, quantity and id, each nullable.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class LineItemsItem(

	@SerializedName("unitPrice")
	val unitPrice: Double? = null,

	@SerializedName("quantity")
	val quantity: Int? = null,

	@SerializedName("id")
	val id: String? = null
)
