/*
 * Coordinates wishlist reads and writes between WishListDataSource and two stores: an in-memory
 * cache of remote wishlists and a preferences-backed local list. Remote operations call the data
 * source first. On success they push the returned wishlist into the remote store so later lookups
 * see it, and failures are passed back unchanged. getRemoteWishList is the call that fills the
 * remote cache, so getWishListById only finds remote lists after it has run. Local operations go
 * straight to the local store, which keeps one list under the supplied default name.
 */
package com.vallario.data.repositories.wishlist

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.AddItemToWishList
import com.vallario.domain.entities.wishlist.CreateWishListParent
import com.vallario.domain.entities.wishlist.CreateWishListPayload
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.WishListParent
import com.vallario.domain.entities.wishlist.Wishlist
import com.vallario.domain.exception.wishlist.NoWishListFound
import com.vallario.domain.repositories.WishListRepository

class WishListRepositoryDefault(
    private val wishListDataSource: WishListDataSource,
    private val wishListLocalDataStore: WishListLocalDataStore,
    private val wishListRemoteDataStore: WishListRemoteDataStore
) : WishListRepository {

    /**
     * Builds a new list with the remote wishlists first and the local one last. Loading the local
     * list also re-reads preferences and resets the local store's in-memory cache.
     */
    private fun getLocalAndRemoteWishList(defaultWishListName: String): List<Wishlist> {
        val allWishList = mutableListOf<Wishlist>()
        allWishList.addAll(wishListRemoteDataStore.getPeekRemoteWishList())
        allWishList.addAll(wishListLocalDataStore.getPeekLocalWishList(defaultWishListName))
        return allWishList
    }

    override suspend fun addItemToWishList(
        addItemToWishList: AddItemToWishList,
        wishListId: String,
        customerId: String
    ): Result<Boolean> {
        val result = wishListDataSource.addItemToWishList(
            addItemToWishList,
            wishListId,
            customerId
        )
        // Only the Success branch touches the cache; any other result is cast and returned as the
        // error, so the caller sees the source's failure unchanged.
        when (result) {
            is Result.Success -> {
                // Replaces the products of the cached remote wishlist whose ID matches the
                // returned one; nothing is cached if no ID matches.
                wishListRemoteDataStore.addItemToRemoteWishList(result.data)
                return Result.Success(true)
            }

            else -> return result as Result.Error
        }
    }

    override suspend fun deleteWishListItem(
        wishList: Wishlist,
        products: Product,
        wishlistId: String
    ): Result<Wishlist> {
        val result =
            wishListDataSource.deleteWishListItem(
                wishList,
                products,
                wishlistId
            )
        when (result) {
            is Result.Success -> {
                wishListRemoteDataStore.addItemToRemoteWishList(result.data)
                // Returns the wishlist passed in, while the cache receives the one the source
                // returned.
                return Result.Success(wishList)
            }

            else -> return result as Result.Error
        }
    }

    override suspend fun getAllWishList(
        defaultWishListName: String,
        isLocalWishList: Boolean,
        customerId: String
    ): Result<List<Wishlist>> {
        // A local request reads only the stored local list and wraps it in Success, with no
        // network call; customerId plays no part on that path.
        if (isLocalWishList) {
            val localAndRemoteWishList =
                wishListLocalDataStore.getPeekLocalWishList(defaultWishListName)
            return Result.Success(localAndRemoteWishList)
        } else {
            return getRemoteWishList(customerId)
        }
    }

    override suspend fun getRemoteWishList(customerId: String): Result<List<Wishlist>> {
        val result = wishListDataSource.getRemoteWishList(customerId)

        when (result) {
            is Result.Success -> {
                val wishList = result.data.wishlists
                // A successful response with no wishlists becomes NoWishListFound, and the cache
                // keeps its previous contents in that case.
                return if (wishList!=null)
                {
                    // Replaces the whole remote cache, so lists missing from this response drop
                    // out of later lookups.
                    wishListRemoteDataStore.setCacheRemoteWishList(wishList)
                    Result.Success(wishList)
                } else{
                    Result.Error(NoWishListFound())
                }
            }

            else -> return result as Result.Error
        }

    }

    override fun getWishListById(
        wishListID: String,
        defaultWishListName: String
    ): Wishlist? {
        var wishList: Wishlist? = null
        // Scans every list without stopping, so if two share the ID the later one (local over
        // remote) is returned; an empty ID never matches and yields null.
        getLocalAndRemoteWishList(defaultWishListName).forEach { wishlist ->
            if (wishListID != "" && wishListID == wishlist.ID) {
                wishList = wishlist
            }
        }
        return wishList
    }

    //------------------------------------------------------------------
    // Local
    //------------------------------------------------------------------
    override fun addToLocalWishList(wishListItem: WishListItem) {
        wishListLocalDataStore.addItemToWishList(wishListItem)
    }

    override fun buildLocalWishList(defaultWishListName: String) {
        // Called for its side effect: loading refills the local store's in-memory cache from
        // preferences, and the returned list is discarded.
        wishListLocalDataStore.getPeekLocalWishList(defaultWishListName)
    }

    /**
     * Checks only the local store's in-memory cache, matching by SKU.
     */
    override fun containsWishListItem(wishListItem: WishListItem): Result<Boolean> =
        Result.Success(wishListLocalDataStore.containsWishListItem(wishListItem))


    //------------------------------------------------------------------
    // Remote
    //------------------------------------------------------------------
    override suspend fun createWishList(
        wishListPayload: CreateWishListPayload,
        customerId: String
    ) = wishListDataSource.createWishList(wishListPayload, customerId)

    override suspend fun deleteWishList(name: String, customerId: String) =
        wishListDataSource.deleteWishList(name, customerId)

    override fun removeLocalWishListProduct(product: Product): Result<List<Products>> =
        Result.Success(wishListLocalDataStore.removeProductFromWishList(product))

    override suspend fun updateWishList(
        wishListPayload: CreateWishListPayload,
        oldWishListName: String,
        customerId: String
    ) = wishListDataSource.updateWishList(wishListPayload, oldWishListName, customerId)
}
