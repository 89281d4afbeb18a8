/*
 * Describes the product behind a sort option: its SKU, its stock status as raw text and its
 * Fulfilment details, all nullable.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Fulfilment

data class SortedOptionsProduct(
        @Expose @SerializedName("SKU") var sKU: String? = null,
        @Expose @SerializedName("stockStatus") var stockStatus: String? = null,
        @Expose @SerializedName("fulfilment") var fulfilment: Fulfilment? = null)
