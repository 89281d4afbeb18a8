/*
 * Runs the membership purchase presenter twice for one newly registered, signed-in customer, using
 * a proxy view that records each call as its method name followed by its arguments. The first
 * registerCustomer must end in showGenericError. After ShopApi.markLoyaltyPaid, the second must
 * reach showEnrolledScreen. The activity and enrolled presenters, driven through their access
 * helpers, must then choose the enrolled screen and show the customer's full name.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase

import android.app.Application
import android.content.Context
import app.catalog.ProductRepository2
import app.catalog.ProductSearchState
import app.commerce.RepositoryFactory
import app.config2.FasciaConfig
import app.session.Session
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivityPresenterAccess
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledPresenterAccess
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import config.AppConfig
import content.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The membership is a purchase: activating it is refused while the shop says it is unpaid, and once the shop says it
 * is paid the customer is enrolled, the membership screens then show the member view with the member's name.
 */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class LoyaltyPurchaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each entry is a method name with its argument list appended, which is why called() matches
     * by prefix. Entries are never cleared between the two registerCustomer calls.
     */
    private val calls = mutableListOf<String>()

    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        synchronized(calls) { calls.add(method.name + (args?.toList() ?: "")) }
        null
    } as T

    /**
     * Because this is a prefix match, a method whose name merely begins with name also counts.
     */
    private fun called(name: String) = synchronized(calls) { calls.any { it.startsWith(name) } }

    @Test
    fun theMembershipIsActivatedOnlyOncePaid() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        AppConfig.init(context)
        val clients = ShopClients(context)
        val repository = clients.customerRepository()
        // its own customer, registered on the stand-in: other tests change alex@example.com (the name ...)
        val email = "member${System.nanoTime()}@example.com"
        ShopOrders.call("stores/shopgb/customers", """{"email":"$email","password":"Password1!","firstName":"Alex","lastName":"Tester","dateOfBirth":"15-01-1990"}""")
        val customer = ShopOrders.signIn(context, email)
        val purchase = JDXUnlimitedPurchasePresenter(view(), customer,
            ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, repository), ProductSearchState.getInstance()),
            ContentRepository.create(Session.getInstance()), RepositoryFactory.createCartManager(clients.cartRepository()),
            RepositoryFactory.createCustomerPrefs(repository))

        purchase.registerCustomer(context)
        ShopOrders.waitUntil { called("showGenericError") }
        assertTrue(called("showGenericError"))

        // Until this call, the same request is refused. The earlier showGenericError entry stays
        // in calls, so the wait that follows looks for showEnrolledScreen instead.
        ShopApi.markLoyaltyPaid(email)
        purchase.registerCustomer(context)
        ShopOrders.waitUntil { called("showEnrolledScreen") }
        assertTrue(called("showEnrolledScreen"))

        assertEquals("showEnrolledFragment", JDXUnlimitedActivityPresenterAccess.screenFor(context, customer))
        // Expected to be the registered firstName and lastName joined by a space.
        assertEquals("Alex Tester", JDXUnlimitedEnrolledPresenterAccess.userName(customer))
    }
}
