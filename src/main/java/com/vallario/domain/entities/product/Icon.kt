/*
 * Pairs an icon's name with its address, read from the JSON keys name and URL.
 */
package com.vallario.domain.entities.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Icon(
        @Expose @SerializedName("name") var name: String,
        @Expose @SerializedName("URL") var uRL: String)
