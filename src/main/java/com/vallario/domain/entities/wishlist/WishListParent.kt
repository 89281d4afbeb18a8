/*
 * Holds the list from the "wishlists" key; the list itself may be null.
 */
package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.SerializedName

class WishListParent(@field:SerializedName("wishlists") val wishlists: List<Wishlist>?)
