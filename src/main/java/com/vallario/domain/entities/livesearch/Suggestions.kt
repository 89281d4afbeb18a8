/*
 * Keyword and product lists of a suggestion result, from JSON keys keywords and products; either
 * may be null.
 */
package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Suggestions(
  @Expose
  @SerializedName("keywords")
  var keywords: List<Keyword>? = null,

  @Expose
  @SerializedName("products")
  var products: List<ProductSearch>? = null
)
