/*
 * Describes a main image with its resizing service, and on clone deep-copies that service so edits
 * to a copy's service leave the source unchanged.
 */
package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResizedMainImage (
    @Expose
    @SerializedName("resizingService")
    var resizingService: ResizingService? = null,
    @Expose
    @SerializedName("ID")
    var id: String? = null,
    @Expose
    @SerializedName("altText")
    var altText: String? = null,
    @Expose
    @SerializedName("originalURL")
    var originalURL: String? = null
) : Cloneable {
    public override fun clone(): Any {
        val elem = super.clone() as ResizedMainImage
        // super.clone shares references, and the null check skips the copy when no service is set.
        if (resizingService != null) {
            elem.resizingService = resizingService!!.clone() as ResizingService
        }
        return elem
    }
}
