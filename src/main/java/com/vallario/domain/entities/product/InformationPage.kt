/*
 * Holds a page identifier that JSON may send under lowercase id or uppercase ID, and both are
 * nullable.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InformationPage(
        @Expose @SerializedName("id") var id: String?=null,
        @Expose @SerializedName("ID") var iD: String?=null
)
