/*
 * Runs the orders presenters without their screens. Each view is a java.lang.reflect.Proxy that
 * records every call into one shared list, and the tests poll that list until the call they expect
 * appears. The setup loads the GB store's config and AppConfig, which the calls read. The customer
 * test hands one tracking API and authenticated service to both the list and the details
 * presenters. The guest test checks the form's rejections first, then passes the tracked order's
 * id to the details presenter's refresh.
 */
package com.jd.vallario.ui.orders

import android.app.Application
import android.content.Context
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.ordertracking.OrderTrackingRepository
import com.jd.vallario.ui.orders.guestordertracking.`GuestOrderTrackingContract$View`
import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingPresenter
import com.jd.vallario.ui.orders.orderdetails.OrderDetailPresenterV2
import com.jd.vallario.ui.orders.orderdetails.`OrderDetailContractV2$View`
import com.jd.vallario.ui.orders.orderslist.OrdersListPresenter
import com.jd.vallario.ui.orders.orderslist.`OrdersListContract$View`
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import config.AppConfig
import network.ServiceFactory
import orders.ApplicationInjector
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import trackingapi.OrderTrackingApi
import java.lang.reflect.Proxy

/**
 * The orders screens' presenters on the order tracking the orders screen hands them, against the shop API stand-in:
 * a signed-in customer's orders and an order's details, and a guest's tracking by order number and e-mail address.
 */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class OrdersJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Name and arguments of each view call, in arrival order, for every proxy of the test;
     * presenters may answer from other threads, so each read and write holds the list's lock.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun store() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        // The tests read AppConfig.getInstance() for the service key and store, so this must run
        // before any of them.
        AppConfig.init(context)
    }

    /** A view of the given contract that notes each call and its arguments. */
    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        synchronized(calls) { calls.add(method.name to (args?.toList() ?: emptyList())) }
        // Every call answers null, which Proxy accepts for void and object return types.
        null
    } as T

    /**
     * Only the first call of that name counts; the result is null until it arrives, which is what
     * the waits poll on.
     */
    private fun arguments(name: String) = synchronized(calls) { calls.firstOrNull { it.first == name }?.second }

    @Test
    fun aSignedInCustomerSeesTheirOrdersAndAnOrdersDetails() {
        val customer = ShopOrders.signIn(context)
        val order = ShopOrders.place(customer.getCustomerId(context))
        val tracking = OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(ShopClients(context).customerRepository()))
        val service = ServiceFactory.createAuthenticated(context, OrderTrackingService::class.java, AppConfig.getInstance().serviceKey, customer)

        OrdersListPresenter(view<`OrdersListContract$View`>(), tracking)
            .loadOrders(RequestContext(context), service, AppConfig.getInstance().store, customer.getSessionKey(context), false)
        ShopOrders.waitUntil { arguments("showOrders") != null }
        // The first argument of showOrders is the list of rows; each row is read as an
        // ApplicationInjector for its order number.
        val shown = arguments("showOrders")!![0] as List<*>
        assertEquals(order["orderNumber"].asString, (shown[0] as ApplicationInjector).orderNumber)

        val details = OrderDetailPresenterV2(view(), app.commerce.RepositoryFactory.createCartManager(ShopClients(context).cartRepository()), tracking, service)
        // The details load by the order's ID, but the view is then handed its clientID, as the
        // assertion below expects.
        details.loadOrderDetails(context, RequestContext(context), order["ID"].asString, false, customer.getCustomerId(context))
        ShopOrders.waitUntil { arguments("setOrderId") != null }
        // Ends the presenter's polling of the tracking once the order id has been seen.
        details.stopPolling()
        assertEquals(listOf(order["clientID"].asString), arguments("setOrderId"))
    }

    @Test
    fun aGuestTracksAnOrderByItsNumberAndEmail() {
        // With no customer id, the order is placed as a guest's.
        val order = ShopOrders.place(null)
        val tracking = OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(ShopClients(context).customerRepository()))
        val form = GuestOrderTrackingPresenter(view<`GuestOrderTrackingContract$View`>(), tracking)
        form.trackOrder(RequestContext(context), "", "guest@example.com", "", "")
        form.trackOrder(RequestContext(context), order["orderNumber"].asString, "not an email", "", "")
        // Each rejected submission records one showError: the empty order number's code 6 first,
        // then the malformed address's 11. Unlike arguments(), this keeps every call.
        assertEquals(listOf(listOf<Any?>(6), listOf<Any?>(11)), synchronized(calls) { calls.filter { it.first == "showError" }.map { it.second } })

        form.trackOrder(RequestContext(context), order["orderNumber"].asString, "guest@example.com", "", "")
        val details = OrderDetailPresenterV2(view<`OrderDetailContractV2$View`>(), app.commerce.RepositoryFactory.createCartManager(ShopClients(context).cartRepository()), tracking,
            ServiceFactory.create(OrderTrackingService::class.java))
        // The first argument of showTrackedOrder is the order id that the details are refreshed
        // by, with the same e-mail the form was given.
        details.refreshOrder(context, RequestContext(context), arguments("showTrackedOrder")!![0] as String, "guest@example.com", null)
        ShopOrders.waitUntil { arguments("setOrderId") != null }
        details.stopPolling()
        assertEquals(listOf(order["clientID"].asString), arguments("setOrderId"))
    }
}
