/*
 * Gson-mapped keyword read from JSON key searchterm; its equality and hash depend only on
 * searchTerm.
 */
package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Keyword(
  @Expose
  @SerializedName("searchterm")
  var searchTerm: String? = null
) {

  // Keywords without a search term never compare equal
  override fun equals(other: Any?): Boolean =
    if (other is Keyword)
      other.searchTerm?.equals(this.searchTerm) == true
    else false

  /**
   * A null term hashes to 0, which stays consistent because such keywords never equal anything.
   */
  override fun hashCode(): Int = searchTerm?.hashCode() ?: 0

  fun setSearchterm(value: String?) {
    this.searchTerm = value
  }
}
