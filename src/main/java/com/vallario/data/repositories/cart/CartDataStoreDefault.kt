/*
 * Keeps a cart id and its last-modified time in private shared preferences, and keeps the current
 * Cart object in memory. getCartId treats an id older than seven days as expired: it clears both
 * stored keys and the cached cart, then returns null.
 */
package com.vallario.data.repositories.cart

import android.content.Context
import com.vallario.domain.entities.cart.Cart

class CartDataStoreDefault(val context: Context): CartDataStore {
    private var cart: Cart? = null

    override fun saveCartId(cartId: String, lastModifiedTime: Long) {
        this.context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_CART_ID, cartId)
            .putLong(KEY_CART_LAST_MODIFIED, lastModifiedTime)
            .apply()
    }

    override fun getCartId(currentTimeMillis: Long): String? {
        val sharedPreferences = this.context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE)
        // With no stored time the default of 0 makes the span equal to the current epoch time, far
        // above seven days, so a cart id that was never saved leads to a reset and null.
        val lastModifiedTimeSpan = currentTimeMillis - sharedPreferences.getLong(
            KEY_CART_LAST_MODIFIED, 0)
        return if (lastModifiedTimeSpan > SEVEN_DAYS_IN_MILLIS) {
            this.reset()
            null
        } else {
            sharedPreferences.getString(KEY_CART_ID, null)
        }
    }

    override fun reset() {
        // commit writes synchronously, so the keys are removed before getCartId returns null.
        context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .remove(KEY_CART_ID)
            .remove(KEY_CART_LAST_MODIFIED)
            .commit()
        cart = null
    }

    override fun cacheCart(cart: Cart) {
        this.cart = cart
    }

    override fun getDiscountCodes(): List<String>? {
        return cart?.discountCodes
    }

    override fun peekCart(): Cart? {
        return cart
    }

    companion object {
        private const val CART_PREFERENCES_NAME = "cart_preferences"
        private const val SEVEN_DAYS_IN_MILLIS = 7L * 24 * 60 * 60 * 1000
        private const val KEY_CART_ID = "cart_id"
        private const val KEY_CART_LAST_MODIFIED = "last_modified_time"
    }
}
