package com.vallario.data.repositories.cart

import com.vallario.domain.entities.cart.Cart

/**
 * CartDataStore
 *
 * This interface provides a way to save and retrieve the minimal data needed to create
 * a cart in the cloud service.
 */
interface CartDataStore {
    fun saveCartId(cartId: String, lastModifiedTime: Long)
    /**
     * Returns null once the saved id is too old. The default reads the current clock.
     */
    fun getCartId(currentTimeMillis: Long = System.currentTimeMillis()): String?
    fun reset()
    fun cacheCart(cart: Cart)
    fun peekCart(): Cart?
    fun getDiscountCodes(): List<String>?
}
