package com.jd.vallario.ui.payment

import android.content.Intent
import app.commerce.RequestContext
import app.faq.callback.ResultCallback
import app.order.Cart2
import com.jd.vallario.ui.checkout.payment.PaymentPresenterTest
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import customer.CustomerRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The payment service's screens, as the checkout opens them for a signed-in customer's cart on the shop API stand-in. */
@RunWith(ShopApi.Runner::class)
class PaymentActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCardMethodOpensItsFormForTheCartsPayment() {
        val clients = ShopClients(context)
        val cart = PaymentPresenterTest.basketInCheckout(context, clients, "100102.03")
        // the app keeps one customer repository for the process, whichever client later calls name: this one signs in
        val repository = clients.customerRepository()
        CustomerRepositoryImpl.getInstance(repository)!!.clearSession()
        runBlocking { repository.doLogin("alex@example.com", "Password1!") }
        val customer = CustomerRepositoryImpl.getInstance(repository)!!
        // the checkout puts the signed-in customer on the cart before the payment step
        var onCart = false
        cart.setCartCustomer(context, RequestContext(context), false, null, cart.getPeekCartCopy()!!, customer.peekCustomerDto()!!, object : ResultCallback<Cart2> {
            override fun onSuccess(response: Cart2) { onCart = true }
            override fun onError(errorCode: Int) {}
        })
        ShopOrders.waitUntil { onCart }
        // the extras the checkout's payment step puts for the cart's card method
        val intent = Intent(context, PaymentActivity::class.java).putExtra("paymentType", "scheme").putExtra("paymentName", "CARD")
            .putExtra("baseURL", ShopApi.baseUrl() + "paymentservice").putExtra("provider", "ADYEN").putExtra("clientKey", "live_STANDIN0000000000000000000000000")
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        ShopOrders.waitUntil { activity.supportFragmentManager.fragments.any { it is PaymentFragment } }
        val model = activity.supportFragmentManager.fragments.filterIsInstance<PaymentFragment>().single()
            .requireArguments().getParcelable<PaymentDataModel>("PAYMENT_MODEL")
        assertTrue(model!!.paymentId!!.startsWith("PAY"))
    }

    @Test
    fun aStoredCardBecomesTheCustomersPreferredPayment() {
        val customer = ShopOrders.signIn(context)
        val clients = ShopClients(context)
        val payments = RepositoryModule.providePaymentServiceRepository(
            RemoteDataSourceModule.providePaymentRemoteDataSource(clients.networkStatus, clients.store, NetworkModule.providePaymentService(clients.retrofit))
        )
        // as the payment form does for the customer's stored card
        DefaultPaymentViewModel(payments, clients.cartRepository()).updatePreference(context, customer, "CARD0001", RequestContext(context))
        ShopOrders.waitUntil { customer.getSavedCardId() == "CARD0001" }
        assertEquals("CARD0001", customer.getSavedCardId())
    }
}
