/*
 * Keeps a cart held in CartDataStore in step with the results of CartDataSource calls. Most write
 * operations take the cached cart or its id from the store and pass them to the data source. On
 * Result.Success they cache the returned cart back into the store. Errors are returned unchanged
 * and leave the store as it was. Operations that need an existing cart return
 * Result.Error(NoCartFound()) when the store has none, while addProducts and the transfer calls
 * can create or replace the stored cart id under the given key.
 */
package com.vallario.data.repositories.cart

import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.DeliverySlot
import com.vallario.domain.entities.cart.customisation.CustomisationSet
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.exception.cart.NoCartFound
import com.vallario.domain.repositories.CartRepository

class CartRepositoryDefault(
    private val cartDataStore: CartDataStore,
    private val cartDataSource: CartDataSource
) : CartRepository {

    override suspend fun addProducts(
        productIds: List<String>,
        quantity: Int,
        customisations: List<CustomisationSet>,
        payload: GiftCardCustomisationPayload?,
        key: Long
    ): Result<Cart> {
        // currentCart may be null here and is passed on as-is, so adding products works with no
        // cached cart.
        val currentCart = cartDataStore.peekCart()
        val addProductsResult = cartDataSource.addProducts(
            currentCart,
            productIds,
            quantity,
            customisations,
            payload
        )
        if (addProductsResult is Result.Success) {
            // The store is read again after the suspending call, and the id is saved under key
            // only when no cart is cached, so the first add records the new cart's id for later
            // getCart(key) calls.
            if (cartDataStore.peekCart() == null) {
                // The !! throws if a successful result carries a cart without an id.
                cartDataStore.saveCartId(addProductsResult.data.getID()!!, key)
            }
            cartDataStore.cacheCart(addProductsResult.data)
        }
        return addProductsResult
    }

    override suspend fun applyDiscountCode(discountCode: String): Result<Cart> {
        // The stored discount codes are sent along with the new code.
        val currentCart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        val applyDiscountResult = cartDataSource.applyDiscount(
            currentCart.getID()!!,
            discountCode,
            cartDataStore.getDiscountCodes()
        )
        if (applyDiscountResult is Result.Success) {
            cartDataStore.cacheCart(applyDiscountResult.data)
        }
        return applyDiscountResult
    }

    override suspend fun cartTransfer(mergeWithCartId: String, key: Long): Result<Cart> {
        val cartTransferResult = cartDataSource.cartTransfer(mergeWithCartId)
        if (cartTransferResult is Result.Success) {
            // Unlike addProducts, a successful transfer always saves the returned cart's id under
            // key, replacing any id stored before.
            cartDataStore.saveCartId(cartTransferResult.data.getID()!!, key)
            cartDataStore.cacheCart(cartTransferResult.data)
        }
        return cartTransferResult
    }

    override suspend fun completeCartTransfer(mergeWithCartId: String, key: Long): Result<Cart> {
        val result = cartDataSource.completeCartTransfer(mergeWithCartId)
        if(result is Result.Success) {
            cartDataStore.saveCartId(result.data.getID()!!, key)
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    override suspend fun getCart(key: Long): Result<Cart> {
        // Fetches by the id saved under key rather than by the cached cart, then refreshes the
        // cache with the fetched cart.
        val cartId = cartDataStore.getCartId(key) ?: return Result.Error(NoCartFound())
        val getCartResult = cartDataSource.getCart(cartId)
        if (getCartResult is Result.Success) {
            cartDataStore.cacheCart(getCartResult.data)
        }
        return getCartResult
    }

    override suspend fun removeProduct(body: Content, key: Int): Result<Cart> {
        val cart = cartDataStore.peekCart()

        return if(cart != null) {
            // The cached cart, the content to remove and the Int key all go to the data source
            // unchanged.
            val removeResult = cartDataSource.removeProduct(cart, body, key)
            if(removeResult is Result.Success) {
                cartDataStore.cacheCart(removeResult.data)
            }
            // This return exits the function directly with the same value the if-expression would
            // yield.
            return removeResult
        } else {
            Result.Error(NoCartFound())
        }
    }

    override suspend fun resetCartDeliveryAddress(): Result<Cart> {
        // Uses the key-less getCartId overload, and the returned cart is not cached, so peekCart
        // still shows the earlier cart after a reset.
        val cartId = cartDataStore.getCartId()
        return if(cartId != null) {
            return cartDataSource.resetDeliveryAddress(cartId)
        } else {
            Result.Error(NoCartFound())
        }
    }

    override suspend fun setCustomerToCart(customer: Customer, deliverySlot: DeliverySlot?): Result<Cart> {
        val currentCart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        // getID() and getId() are two separate accessors on Cart, and both must be non-null or the
        // call throws.
        val setCustomerResult = cartDataSource.setCustomerToCart(
            currentCart.getID()!!,
            currentCart.getId()!!,
            currentCart.delivery,
            customer,
            deliverySlot
        )
        if (setCustomerResult is Result.Success) {
            cartDataStore.cacheCart(setCustomerResult.data)
        }
        return setCustomerResult
    }

    override suspend fun setDeliveryMethod(
        deliveryMethodId: String,
        deliveryOptionId: String?,
        timeSlot: TimeSlot?,
        googlePlaceId: String?,
        collectionStoreId: String?
    ): Result<Cart> {
        val currentCart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        val result = cartDataSource.setDeliveryMethod(
            currentCart.getID()!!,
            deliveryMethodId,
            deliveryOptionId,
            timeSlot,
            googlePlaceId,
            collectionStoreId
        )
        if (result is Result.Success) {
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    override suspend fun updateCartProducts(body: List<Content>): Result<Cart> {
        val currentCart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        val updateCartProductsResult = cartDataSource.updateCartProducts(currentCart, body)
        if (updateCartProductsResult is Result.Success) {
            cartDataStore.cacheCart(updateCartProductsResult.data)
        }
        return updateCartProductsResult
    }

    /**
     * Passes straight through, with no check for a cached cart and no change to the store.
     */
    override suspend fun cancelCartTransfer(mergeWithCartId: String): Result<Boolean> {
        return cartDataSource.cancelCartTransfer(mergeWithCartId)
    }

    /**
     * Reads the cached cart synchronously, with no call to the data source.
     */
    override val peekCart: Cart?
        get() = cartDataStore.peekCart()

    /**
     * Returns only what the store saved under key, such as an id stored by addProducts or a
     * transfer.
     */
    override fun getCartId(key: Long): String? {
        return cartDataStore.getCartId(key)
    }

    /**
     * Clearing is left to the store, which holds all the cart state this class uses.
     */
    override fun reset() {
        cartDataStore.reset()
    }
}
