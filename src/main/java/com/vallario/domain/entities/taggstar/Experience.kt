/*
 * Gson model holding one nullable id, serialised under the key "id".
 */
package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Experience(

	@SerializedName("id")
	val id: String? = null
)
