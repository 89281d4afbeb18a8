/*
 * Declares the wishlist operations a data layer supplies: suspending calls keyed by customer id
 * that return Result values, and synchronous calls on a local list built under a default name.
 * Callers need a coroutine for the suspending members.
 */
package com.vallario.domain.repositories

import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.AddItemToWishList
import com.vallario.domain.entities.wishlist.CreateWishListParent
import com.vallario.domain.entities.wishlist.CreateWishListPayload
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.WishListParent
import com.vallario.domain.entities.wishlist.Wishlist

interface WishListRepository {
    suspend fun addItemToWishList(addItemToWishList: AddItemToWishList, wishListId: String, customerId: String): Result<Boolean>
    suspend fun deleteWishListItem(wishList: Wishlist, products: Product, wishlistId: String): Result<Wishlist>
    suspend fun getAllWishList(defaultWishListName: String, isLocalWishList: Boolean, customerId: String): Result<List<Wishlist>>
    suspend fun getRemoteWishList(customerId: String): Result<List<Wishlist>>
    /**
     * Synchronous and unwrapped, so absence shows as a null Wishlist instead of a Result.
     */
    fun getWishListById(wishListID: String, defaultWishListName: String): Wishlist?
    fun addToLocalWishList(wishListItem: WishListItem)
    fun buildLocalWishList(defaultWishListName: String)
    fun containsWishListItem(wishListItem: WishListItem): Result<Boolean>
    suspend fun createWishList(wishListPayload: CreateWishListPayload, customerId: String): Result<CreateWishListParent>
    suspend fun deleteWishList(name: String, customerId: String): Result<Boolean>
    /**
     * Reports through a Result holding a list of Products, whereas addToLocalWishList returns
     * nothing at all.
     */
    fun removeLocalWishListProduct(product: Product): Result<List<Products>>
    suspend fun updateWishList(wishListPayload: CreateWishListPayload, oldWishListName: String, customerId: String): Result<WishListParent>
}
