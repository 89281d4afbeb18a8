/*
 * Holds the last fetched remote wishlists in memory and answers SKU lookups against them.
 * setCacheRemoteWishList replaces the whole cache, while the two update methods only change
 * entries whose ID is already cached.
 */
package com.vallario.data.repositories.wishlist.datastore

import com.vallario.domain.entities.wishlist.Wishlist

internal class WishListRemoteDataStoreDefault : WishListRemoteDataStore {

    private val wishListData = mutableListOf<Wishlist>()

    /**
     * A variant matches when its text before the first dot equals the parent, so "A1.3" and plain
     * "A1" both match parent "A1"; a null variant never does.
     */
    private fun containsVariants(parentSKU: String, variantSKU: String?): Boolean {
        if (variantSKU == null) {
            return false
        }
        if (variantSKU.split(".")[0] == parentSKU) {
            return true
        }
        return false
    }

    override fun addItemToRemoteWishList(wishlist: Wishlist) {
        val itemIndex = 0
        val len = wishListData.size
        // Match by ID and replace its products
        for (i in itemIndex until len) {
            val cachedWishlist = wishListData[i]
            if (wishlist.ID == cachedWishlist.ID) {
                wishListData[i].products =
                    wishlist.products
            }
        }
    }

    override fun checkItemInRemoteWishList(sku: String): Boolean {
        wishListData.forEach { wishlist ->
            val products = wishlist.products
            products?.forEach { wishListItem ->
                when {
                    // The argument acts as the parent, so any cached product whose SKU is that
                    // value or one of its dotted variants counts as present.
                    containsVariants(sku, wishListItem.product.sku) -> return true
                }
            }
        }
        return false
    }

    override fun setCacheRemoteWishList(listOfWishList: List<Wishlist>) {
        wishListData.clear()
        wishListData.addAll(listOfWishList)
    }

    override fun updateWishlistAfterItemRemove(wishlist: Wishlist) {
        val itemIndex = 0
        val len = wishListData.size
        // Match by ID and replace the whole wishlist
        for (i in itemIndex until len) {
            val cachedWishlist = wishListData[i]
            if (wishlist.ID == cachedWishlist.ID) {
                wishListData[i] = wishlist
            }
        }
    }

    /**
     * Returns the mutable backing list itself, so later cache changes show through it.
     */
    override fun getPeekRemoteWishList() = wishListData
}
