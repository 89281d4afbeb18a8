/*
 * Gson model of a basket as a nullable list of line items.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Basket(

	@SerializedName("lineItems")
	val lineItems: List<LineItemsItem>? = null
)
