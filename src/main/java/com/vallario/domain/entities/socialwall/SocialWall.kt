/*
 * Top-level social wall that Gson builds from JSON, holding its chapters as Chapter objects.
 */
package com.vallario.domain.entities.socialwall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * chapters starts as an empty list, so a missing key gives an empty list, but an explicit JSON
 * null still sets it to null.
 */
data class SocialWall(
        @SerializedName("ID")
        @Expose
        var iD: String? = null,

        @SerializedName("title")
        @Expose
        var title: String? = null,

        @SerializedName("status")
        @Expose
        var status: String? = null,

        @SerializedName("chapters")
        @Expose
        var chapters: List<Chapter>? = ArrayList()
)
