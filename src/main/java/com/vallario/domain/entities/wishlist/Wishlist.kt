/*
 * One wish list: name must be passed to the constructor but may be null; isPublic defaults to
 * false, products and ID to null.
 */
package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.SerializedName

class Wishlist(
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("isPublic") var isPublic: Boolean = false,
    @field:SerializedName("products") var products: MutableList<Products>? = null,
    @field:SerializedName("ID") var ID: String? = null
)
