/*
 * Gson model grouping basket, visitor and experience; each field defaults to null when absent.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class BasketVisit(

	@SerializedName("basket")
	val basket: Basket? = null,

	@SerializedName("visitor")
	val visitor: Visitor? = null,

	@SerializedName("experience")
	val experience: Experience? = null,

)
