/*
 * Wraps the remote wishlist service so that callers get a Result instead of raw responses or
 * exceptions. Most methods follow the same path. They switch to the injected dispatcher and return
 * NoNetworkException when offline. Otherwise they read the store and channel names from the fascia
 * config repository, call the service, and map the response. A successful response with a body
 * becomes Success, and anything else becomes an operation-specific failure. Any exception is
 * printed and turned into UnKnownException. Item deletion edits the passed wishlist in place
 * before sending it, and restoreItems puts the saved products back when that request does not
 * succeed.
 */
package com.vallario.data.repositories.wishlist

import com.vallario.data.api.services.WishListService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.AddItemToWishList
import com.vallario.domain.entities.wishlist.CreateWishListParent
import com.vallario.domain.entities.wishlist.CreateWishListPayload
import com.vallario.domain.entities.wishlist.WishListParent
import com.vallario.domain.entities.wishlist.Wishlist
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.wishlist.FailedToAddWishListItem
import com.vallario.domain.exception.wishlist.FailedToCreateWishList
import com.vallario.domain.exception.wishlist.FailedToDeleteWishList
import com.vallario.domain.exception.wishlist.FailedToDeleteWishListItem
import com.vallario.domain.exception.wishlist.FailedToFetchWishList
import com.vallario.domain.exception.wishlist.FailedToUpdateWishList
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own. The store and channel names are read from fasciaConfigRepository at
 * the start of each request, and all work runs on the injected dispatcher rather than the caller's
 * context.
 */
class WishListDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val wishListService: WishListService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
) : WishListDataSource {

    /**
     * Sends the item list to the wishlist wishListId of customerId and returns the Wishlist found
     * in the response body.
     */
    override suspend fun addItemToWishList(
        list: AddItemToWishList,
        wishListId: String,
        customerId: String
    ): Result<Wishlist> = withContext(dispatcher) {
        try {
            when {
                // The offline check comes first, so no config is read and no request is made
                // without a connection.
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    val store = fasciaConfigRepository.storeName
                    val channel = fasciaConfigRepository.channelName

                    wishListService.addItemToWishList(
                        store, customerId,
                        wishListId, channel, list
                    ).run {
                        if (isSuccessful) {
                            // A successful status with a null body still counts as a failure, so
                            // the caller gets FailedToAddWishListItem rather than a Success with
                            // no data.
                            body()?.let { Result.Success(it) } ?: Result.Error(
                                FailedToAddWishListItem()
                            )
                        } else {
                            Result.Error(
                                FailedToAddWishListItem()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Only the stack trace keeps the original cause. The caller sees a generic
            // UnKnownException whether the failure came from the config reads or from the service
            // call.
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Creates a wishlist for customerId from payload and returns the CreateWishListParent in the
     * response body.
     */
    override suspend fun createWishList(
        payload: CreateWishListPayload,
        customerId: String
    ): Result<CreateWishListParent> = withContext(dispatcher) {
        try {
            when {
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    val store = fasciaConfigRepository.storeName
                    val channel = fasciaConfigRepository.channelName

                    wishListService.createWishList(
                        store, customerId, channel, payload
                    ).run {
                        if (isSuccessful) {
                            body()?.let { Result.Success(it) } ?: Result.Error(
                                FailedToCreateWishList()
                            )
                        } else {
                            Result.Error(
                                FailedToCreateWishList()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Success here depends on the status alone and the body is never read. The result is therefore
     * Success(true) or FailedToDeleteWishList, never Success(false).
     */
    override suspend fun deleteWishList(
        deleteWishListId: String,
        customerId: String
    ): Result<Boolean> = withContext(dispatcher) {
        try {
            when {
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    val store = fasciaConfigRepository.storeName
                    val channel = fasciaConfigRepository.channelName

                    wishListService.deleteWishList(
                        store, customerId, deleteWishListId, channel
                    ).run {
                        if (isSuccessful) {
                            Result.Success(true)
                        } else {
                            Result.Error(
                                FailedToDeleteWishList()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Removes product from wishlist by sending the whole edited wishlist back through
     * deleteItemFromWishList. On success it returns the server's Wishlist, and on any failure it
     * returns an error after undoing the local edit.
     */
    override suspend fun deleteWishListItem(
        wishlist: Wishlist,
        product: Product,
        customerId: String
    ): Result<Wishlist> = withContext(dispatcher) {
        // The snapshot is taken before the removal and before the try block, so every failure path
        // can restore it. toList makes a separate list, so the later removeIf does not change it.
        // Example: products [A, B, C] are saved, and removing B leaves [A, C] until a restore
        // brings back [A, B, C].
        val originalProducts = wishlist.products?.toList()
        try {
            when {
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    // Drop the product locally, then send the whole updated wishlist
                    wishlist.products?.removeIf {
                        // Matches on sku, so every entry with that sku is removed. This edits the
                        // caller's Wishlist in place, and the edit is undone when the request
                        // below fails or throws. If products is null, nothing is removed and the
                        // wishlist is still sent.
                        it.product.sku == product.sku
                    }

                    val store = fasciaConfigRepository.storeName
                    // The removal has already happened when this line runs. A null ID throws here
                    // and ends in the catch block, which restores the products and returns
                    // UnKnownException.
                    val wishlistId = wishlist.ID!!
                    val channel = fasciaConfigRepository.channelName
                    wishListService.deleteItemFromWishList(
                        store, customerId, wishlistId, channel, wishlist
                    ).run {
                        if (isSuccessful) {
                            // On success the server's copy is returned, and the caller's wishlist
                            // keeps the local removal.
                            body()?.let { Result.Success(it) } ?: run {
                                restoreItems(wishlist.products, originalProducts)
                                Result.Error(
                                    FailedToDeleteWishListItem()
                                )
                            }
                        } else {
                            restoreItems(wishlist.products, originalProducts)
                            Result.Error(
                                FailedToDeleteWishListItem()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Restoring here too means the caller's product list matches its state before the
            // call, whatever failed.
            restoreItems(wishlist.products, originalProducts)
            Result.Error(UnKnownException())
        }
    }

    /**
     * Fetches the customer's wishlists. The fixed expand list is sent with the store, customer and
     * channel, and the body comes back as WishListParent.
     */
    override suspend fun getRemoteWishList(customerId: String): Result<WishListParent> = withContext(dispatcher) {
        try {
            when {
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    val store = fasciaConfigRepository.storeName
                    val channel = fasciaConfigRepository.channelName

                    wishListService.getRemoteWishList(
                        store, customerId,
                        WISHLIST_EXPAND_PROPERTIES, channel
                    ).run {
                        if (isSuccessful) {
                            body()?.let { Result.Success(it) } ?: Result.Error(
                                FailedToFetchWishList()
                            )
                        } else {
                            Result.Error(
                                FailedToFetchWishList()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Updates wishlist wishListId with the same payload type used for creation. The response body
     * is returned as WishListParent.
     */
    override suspend fun updateWishList(
        payload: CreateWishListPayload,
        wishListId: String,
        customerId: String
    ): Result<WishListParent> = withContext(dispatcher) {
        try {
            when {
                !networkStatus.isOnline -> Result.Error(NoNetworkException())
                else -> {
                    val store = fasciaConfigRepository.storeName
                    val channel = fasciaConfigRepository.channelName

                    wishListService.updateWishList(
                        store, customerId, wishListId, channel, payload
                    ).run {
                        if (isSuccessful) {
                            body()?.let { Result.Success(it) } ?: Result.Error(
                                FailedToUpdateWishList()
                            )
                        } else {
                            Result.Error(
                                FailedToUpdateWishList()
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }

    /**
     * Puts the saved entries back into items. It does nothing if either collection is null, which
     * covers a wishlist whose products were null at the start.
     */
    private fun <T> restoreItems(items: MutableCollection<T>?, saved: Collection<T>?) {
        if (items == null || saved == null) return
        // Clearing and refilling the same collection, rather than replacing it, keeps the Wishlist
        // pointing at its own products instance.
        items.clear()
        items.addAll(saved)
    }

    companion object {
        /**
         * A comma-separated value passed unchanged to getRemoteWishList as its expand argument.
         */
        private const val WISHLIST_EXPAND_PROPERTIES = "products,simpleproductdetail"
    }
}
