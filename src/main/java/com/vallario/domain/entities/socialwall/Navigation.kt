/*
 * Carries a chapter's navigation settings as nullable strings filled from the JSON keys in
 * @SerializedName. Nothing here parses or checks them, so callers must interpret each value.
 */
package com.vallario.domain.entities.socialwall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Navigation(
        @SerializedName("navigationType")
        @Expose
        var navigationType: String? = null,

        @SerializedName("navigationTarget")
        @Expose
        var navigationTarget: String? = null,

        @SerializedName("navigationFilters")
        @Expose
        var navigationFilters: String? = null,

        @SerializedName("navigationURL")
        @Expose
        var navigationURL: String? = null
)
