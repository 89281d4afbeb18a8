/*
 * Flat wish-list entry: sku is required, and the other five, price included, are nullable strings.
 */
package com.vallario.domain.entities.wishlist

class WishListItem(
    val sku: String,
    val name: String?,
    val size: String?,
    val price: String?,
    val currency: String?,
    val resizedMainImage: String?
)
