/*
 * Names one sort option and nests its SortedOptionsProduct, which is read from the JSON key
 * product rather than the property name.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortedOption(
        @Expose @SerializedName("name") var name: String? = null,
        @Expose @SerializedName("product") var sortedOptionsProduct: SortedOptionsProduct?=null)
