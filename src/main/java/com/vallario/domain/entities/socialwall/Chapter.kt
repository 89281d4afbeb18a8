/*
 * Describes one chapter of a social wall as Gson reads it from JSON. Each property binds to the
 * JSON key named in its @SerializedName, and the nested images and navigation entries parse into
 * Image and Navigation objects.
 */
package com.vallario.domain.entities.socialwall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null. This makes showTitle
 * and showText three-state: callers must handle null apart from false.
 */
data class Chapter(
        @SerializedName("ID")
        @Expose
        var iD: String? = null,

        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("showTitle")
        @Expose
        var showTitle: Boolean? = null,

        @SerializedName("author")
        @Expose
        var author: String? = null,

        @SerializedName("status")
        @Expose
        var status: String? = null,

        @SerializedName("viewType")
        @Expose
        var viewType: String? = null,

        @SerializedName("device")
        @Expose
        var device: String? = null,

        @SerializedName("text")
        @Expose
        var text: String? = null,

        @SerializedName("images")
        @Expose
        var images: List<Image>? = null,

        @SerializedName("showText")
        @Expose
        var showText: Boolean? = null,

        @SerializedName("navigation")
        @Expose
        var navigation: Navigation? = null
)
