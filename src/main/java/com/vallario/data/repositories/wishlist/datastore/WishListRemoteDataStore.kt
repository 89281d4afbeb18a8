/*
 * Declares a cache of the remote wishlists that is set whole, added to, updated after a removal
 * and checked by SKU.
 */
package com.vallario.data.repositories.wishlist.datastore

import com.vallario.domain.entities.wishlist.Wishlist

interface WishListRemoteDataStore {
    fun addItemToRemoteWishList(wishlist: Wishlist)

    fun checkItemInRemoteWishList(sku: String): Boolean

    fun setCacheRemoteWishList(listOfWishList: List<Wishlist>)

    fun updateWishlistAfterItemRemove(wishlist: Wishlist)

    fun getPeekRemoteWishList(): List<Wishlist>
}
