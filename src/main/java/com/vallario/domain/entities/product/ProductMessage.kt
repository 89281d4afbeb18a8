/*
 * Wraps one optional text message for a product, read from the JSON key text.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductMessage(
        @Expose @SerializedName("text") var text: String?=null)
