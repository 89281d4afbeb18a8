/*
 * Declares the cart operations the domain layer relies on: reading, changing and transferring a
 * cart, and setting its customer, discount and delivery details. Most members are suspend
 * functions returning a Result, while peekCart, getCartId and reset can be called outside a
 * coroutine.
 */
package com.vallario.domain.repositories

import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.DeliverySlot
import com.vallario.domain.entities.cart.customisation.CustomisationSet
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.entities.customer.Customer

interface CartRepository {
    /**
     * A plain property, so reading it cannot suspend, and null is an allowed value.
     */
    val peekCart: Cart?
    suspend fun getCart(timestamp: Long = System.currentTimeMillis()): Result<Cart>
    /**
     * The success value is nullable, so callers must handle a result that carries no cart. Each
     * timestamp default is read from the clock at the moment of the call.
     */
    suspend fun addProducts(
        productIds: List<String>,
        quantity: Int,
        customisations: List<CustomisationSet>,
        giftCardPayload: GiftCardCustomisationPayload?,
        timestamp: Long = System.currentTimeMillis()
    ): Result<Cart?>

    suspend fun removeProduct(content: Content, quantity: Int): Result<Cart?>
    suspend fun applyDiscountCode(code: String): Result<Cart>
    suspend fun setCustomerToCart(customer: Customer, deliverySlot: DeliverySlot?): Result<Cart>
    suspend fun cartTransfer(
        cartId: String,
        timeStamp: Long = System.currentTimeMillis()
    ): Result<Cart>

    fun getCartId(timestamp: Long = System.currentTimeMillis()): String?

    suspend fun updateCartProducts(contents: List<Content>): Result<Cart?>

    fun reset()
    suspend fun completeCartTransfer(
        cartId: String,
        timeStamp: Long = System.currentTimeMillis()
    ): Result<Cart?>

    /**
     * Both the Result payload and the Boolean inside it are nullable, so success need not carry a
     * true or false answer.
     */
    suspend fun cancelCartTransfer(cartId: String): Result<Boolean?>
    suspend fun resetCartDeliveryAddress(): Result<Cart>
    suspend fun setDeliveryMethod(
        deliveryMethod: String,
        deliveryType: String?,
        timeSlot: TimeSlot?,
        deliveryMethodId: String?,
        deliveryTypeId: String?,
    ): Result<Cart>
}
