/*
 * Holds a Gson-mapped image-resizing entry: source links, nested Properties and a ratio. Cloning
 * gives a copy that can be edited apart from the source.
 */
package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.resizeimage.Properties

class ResizingService : Cloneable {
    @Expose
    @SerializedName("href")
    var href: String? = null


    @Expose
    @SerializedName("originalURL")
    var originalURL: String? = null


    @Expose
    @SerializedName("properties")
    var properties: Properties? = null


    @Expose
    @SerializedName("ratio")
    var ratio: Float = 0.0f

    // Deep-copies the nested properties so the clone does not share them
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // super.clone copies every field shallowly, so the strings and ratio come across as they
        // are, and a null properties stays null in the copy.
        val ret: ResizingService = super.clone() as ResizingService
        properties?.let {
            ret.properties = it.clone() as Properties
        }
        return ret
    }
}
