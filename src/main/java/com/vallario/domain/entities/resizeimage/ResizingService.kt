/*
 * Describes how an image is resized (href, original URL, size properties and ratio) and clones its
 * Properties so copies don't share them.
 */
package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResizingService (
    @Expose
    @SerializedName("href")
    var href: String? = null,
    @Expose
    @SerializedName("originalURL")
    var originalURL: String? = null,
    @Expose
    @SerializedName("properties")
    var properties: Properties? = null,
    @Expose
    @SerializedName("ratio")
    var ratio: Float = 0.0f
) : Cloneable {
    public override fun clone(): Any {
        // Object.clone copies ratio by value and the strings by immutable reference, so only
        // properties needs its own copy.
        val elem = super.clone() as ResizingService
        if (properties != null) {
            elem.properties = properties!!.clone() as Properties
        }
        return elem
    }
}
