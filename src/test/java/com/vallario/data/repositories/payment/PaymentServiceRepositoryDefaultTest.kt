/*
 * Checks the payment service repository against the shop API. For a cart created through
 * ShopClients it lists the available methods, and an unknown cart id gives a PaymentException. The
 * service URL is passed on each call: the shop API base URL plus paymentservice.
 */
package com.vallario.data.repositories.payment

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.payment.BalanceToPay
import com.vallario.domain.entities.payment.PaymentMethodsPayload
import com.vallario.domain.entities.payment.initpayment.Customer
import com.vallario.domain.exception.payment.PaymentException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The payment methods of a cart from the payment service, through the repository the app's component builds. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class PaymentServiceRepositoryDefaultTest {
    private val clients = ShopClients(RuntimeEnvironment.getApplication())
    private val repository = RepositoryModule.providePaymentServiceRepository(
        RemoteDataSourceModule.providePaymentRemoteDataSource(
            clients.networkStatus, clients.store, NetworkModule.providePaymentService(clients.retrofit)
        )
    )
    /**
     * The base URL ends with a slash, so this joins to .../paymentservice.
     */
    private val paymentService = clients.store.baseUrl + "paymentservice"

    /**
     * Only the cart id varies; the 89.99 GBP balance, the currency, a guest customer and the en_GB
     * locale are fixed.
     */
    private fun payload(cartId: String) =
        PaymentMethodsPayload(cartId, BalanceToPay("89.99", "GBP"), "GBP", Customer("guest"), "en_GB")

    @Test
    fun listsThePaymentMethodsOfTheCart() = runBlocking {
        // A real cart is made first, since an id the shop does not know is refused.
        val cart = (clients.cartRepository().addProducts(listOf("100101.02"), 1, emptyList(), GiftCardCustomisationPayload())
                as Result.Success).data!!

        val methods = (repository.getAvailableMethodsForCart(paymentService, payload(cart.getID())) as Result.Success).data
        // The gateway is read from the response, and the raw response text keeps its
        // paymentMethods field.
        assertEquals("ADYEN", methods.gateway)
        assertTrue(methods.rawResponse.contains("paymentMethods"))
    }

    @Test
    fun anUnknownCartIsAPaymentError() = runBlocking {
        val result = repository.getAvailableMethodsForCart(paymentService, payload("NO-SUCH-CART")) as Result.Error
        assertTrue(result.throwable is PaymentException)
    }
}
