/*
 * Width and height of a resized image, kept as strings.
 */
package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Properties (
    @Expose
    @SerializedName("width")
    var width: String? = null,
    @Expose
    @SerializedName("height")
    var height: String? = null
) : Cloneable {
    /**
     * Object.clone copies both String references, which is enough because strings are immutable.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
