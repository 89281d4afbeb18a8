/*
 * Gson model of a category visit: experience, visitor, category name and a list of product
 * strings, all defaulting to null.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class CategoryVisit(

	@SerializedName("experience")
	val experience: Experience? = null,

	@SerializedName("visitor")
	val visitor: Visitor? = null,

	@SerializedName("category")
	val category: String? = null,

	@SerializedName("products")
	val products: List<String>? = null
)
