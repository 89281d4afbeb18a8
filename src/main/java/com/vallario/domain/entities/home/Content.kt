/*
 * One content item; Gson reads the JSON key "_component" into component, and preload may be null.
 */
package com.vallario.domain.entities.home

import com.google.gson.annotations.SerializedName

data class Content(

    @SerializedName("_component")
    var component: String?,

    @SerializedName("content")
    var content : ContentDetails?,

    var preload: Preload? )
