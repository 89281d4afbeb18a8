/*
 * Top-level live-search response; Gson maps the JSON suggestions object here and leaves it null if
 * absent.
 */
package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LiveSearchResult(
  @Expose
  @SerializedName("suggestions")
  var suggestions: Suggestions? = null
)
