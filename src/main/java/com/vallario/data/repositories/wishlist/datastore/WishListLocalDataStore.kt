/*
 * Declares the local wishlist cache: adding and checking items, removing a product, reading lists
 * under a default name, changing an item's selected SKU and size, and clearing.
 */
package com.vallario.data.repositories.wishlist.datastore

import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.Wishlist

interface WishListLocalDataStore {
    fun addItemToWishList(wishListItem: WishListItem)

    fun clearCacheWishlistsData()

    fun containsWishListItem(wishListItem: WishListItem): Boolean

    fun getPeekLocalWishList(defaultWishListName: String): List<Wishlist>

    fun removeProductFromWishList(product: Product): List<Products>

    fun updateSkuInLocalWishList(parentSKU: String, selectedSKU: String, size: String, wishlistName: String)
}
