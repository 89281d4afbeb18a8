/*
 * Order id, basket, visitor and experience, each bound by Gson to its same-named lowercase JSON
 * key and null by default.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class OrderConversion(
	@SerializedName("id")
	val id: String? = null,
	@SerializedName("basket")
	val basket: Basket? = null,
	@SerializedName("visitor")
	val visitor: Visitor? = null,
	@SerializedName("experience")
	val experience: Experience? = null
)
