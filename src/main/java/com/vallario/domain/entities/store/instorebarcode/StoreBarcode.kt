/*
 * Gson model pairing a barcode with a plu string; both fields are mutable and default to null.
 */
package com.vallario.domain.entities.store.instorebarcode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreBarcode(
    @Expose
    @SerializedName("barcode")
    var barcode: String? = null,

    @Expose
    @SerializedName("plu")
    var plu: String? = null
)
