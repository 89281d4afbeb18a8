/*
 * Holds one visitor id, which Gson maps to and from the "id" key.
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Visitor(
	@SerializedName("id")
	val id: String? = null
)
