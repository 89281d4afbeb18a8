/*
 * Exercises the cart repository built by ShopClients against the shop API. Adding a product
 * creates a cart whose id is kept. Each repository() call builds a new repository over the same
 * context, and getCart on a second one still finds the first one's cart. A discount code needs an
 * existing cart, and a logged-in customer can be attached with a delivery slot. A refused SKU
 * leaves neither a cart id nor a cart.
 */
package com.vallario.data.repositories.cart

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.DeliverySlot
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.exception.cart.FailedToCreateCart
import com.vallario.domain.exception.cart.NoCartFound
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The basket through the cart repository the app's component builds. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class CartRepositoryDefaultTest {
    private val clients = ShopClients(RuntimeEnvironment.getApplication())

    private fun repository() = clients.cartRepository()

    /**
     * SKUs of the cart lines, in order.
     */
    private fun Cart.skus() = contents.map { it.SKU }

    @Test
    fun addsAProductToANewCartThatIsFoundAgainLater() = runBlocking {
        val basket = repository()
        // No cart exists yet, so adding quantity one of SKU 100101.02 creates one; the empty list
        // and empty gift-card payload are passed as they stand.
        val cart = (basket.addProducts(listOf("100101.02"), 1, emptyList(), GiftCardCustomisationPayload()) as Result.Success).data!!

        assertEquals(listOf("100101.02"), cart.skus())
        assertEquals(cart.getID(), basket.getCartId())
        val again = (repository().getCart() as Result.Success).data
        assertEquals(cart.getID(), again.getID())
        assertEquals(listOf("100101.02"), again.skus())
    }

    @Test
    fun appliesADiscountCodeToTheCart() = runBlocking {
        val basket = repository()
        // Before any product is added there is no cart, so the code is refused with NoCartFound.
        assertTrue((basket.applyDiscountCode("SAVE10") as Result.Error).throwable is NoCartFound)

        basket.addProducts(listOf("100101.02"), 1, emptyList(), GiftCardCustomisationPayload())
        val cart = (basket.applyDiscountCode("SAVE10") as Result.Success).data

        assertEquals(listOf("SAVE10"), cart.discountCodes)
        // The repository's in-memory cart carries the same codes as the returned one.
        assertEquals(cart.discountCodes, basket.peekCart!!.discountCodes)
    }

    @Test
    fun theCustomerJoinsTheCartWithTheDeliveryChosen() = runBlocking {
        // The login goes through a customer repository on the same clients, so the session lands
        // in the shared customerDataStore that the cart's repository reads.
        val customer = (clients.customerRepository().doLogin("alex@example.com", "Password1!", 0) as Result.Success).data!!
        val basket = repository()
        basket.addProducts(listOf("100101.02"), 1, emptyList(), GiftCardCustomisationPayload())

        // NDD delivery with an 08:00 to 20:00 slot; the returned cart must carry NDD as its
        // delivery method.
        val cart = (basket.setCustomerToCart(customer, DeliverySlot("NDD", null, TimeSlot("08:00", "20:00"))) as Result.Success).data
        assertEquals("NDD", cart.delivery?.deliveryMethodID)
    }

    @Test
    fun anOutOfStockSizeMakesNoCart() = runBlocking {
        val basket = repository()
        // The shop API refuses SKU 100101.03, so cart creation fails.
        val result = basket.addProducts(listOf("100101.03"), 1, emptyList(), GiftCardCustomisationPayload()) as Result.Error

        assertTrue(result.throwable is FailedToCreateCart)
        // A failed creation keeps neither an id nor a cart.
        assertNull(basket.getCartId())
        assertNull(basket.peekCart)
    }
}
