package com.jd.vallario.ui.instoremode

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import api.ApiClient
import app.catalog.ProductRepository2
import app.catalog.ProductSearchState
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.ordertracking.OrderTrackingRepository
import app.storelocator.StoreLocatorRepository
import app.unit.StoreLocator
import app.util.InstoreSessionManager
import barcode.BarcodeApiClient
import barcodeservice.BarcodeServiceFactory
import com.jd.vallario.ui.instoremode.storehome.StoreHomePresenter
import com.jd.vallario.ui.instoremode.storehome.`StoreHomeContract$View`
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListPresenter
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.`StoreSelectorListContract$View`
import com.jd.vallario.ui.instoremode.tryonrequestindicator.TryonRequestIndicatorPresenter
import com.jd.vallario.ui.instoremode.tryonrequestindicator.`TryonRequestIndicatorContract$View`
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectFragment
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectPresenter
import com.jd.vallario.ui.instoremode.wifi.WifiUtil
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import config.AppConfig
import favourites.FavouriteStoreStorage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.Store
import trackingapi.OrderTrackingApi
import tryon.TryonRequestRepository
import java.lang.reflect.Proxy

/**
 * In-store mode's presenters built as in-store mode builds them, on the shop API stand-in: choosing the store, its
 * home (details, a scanned ticket, orders ready to collect), joining the store's Wi-Fi and the try-on requests.
 */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class InstoreJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val locator get() = StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance())

    @Before
    fun store() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        AppConfig.init(context)
    }

    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        synchronized(calls) { calls.add(method.name to (args?.toList() ?: emptyList())) }
        null
    } as T

    private fun last(name: String) = synchronized(calls) { calls.lastOrNull { it.first == name }?.second }

    @Test
    fun theStoreNamedAtLaunchIsChosenAndTheStoresAreListed() {
        val selector = StoreSelectorListPresenter(view<`StoreSelectorListContract$View`>(), locator, FasciaConfig.getInstance(), InstoreFilter("1001"))
        selector.requestStores(context, RequestContext(context))
        ShopOrders.waitUntil { last("showSelectedStore") != null }
        assertEquals(listOf("S001", "Manchester Market Street"), last("showSelectedStore"))

        selector.loadStores(context, RequestContext(context), null, "")
        ShopOrders.waitUntil { last("showStores") != null }
        assertEquals(3, (last("showStores")!![0] as List<*>).size)
    }

    @Test
    fun theStoreHomeShowsTheStoreATicketsProductAndOrdersToCollect() {
        val repository = ShopClients(context).customerRepository()
        val customer = ShopOrders.signIn(context)
        val order = ShopOrders.place(customer.getCustomerId(context), collectAt = "S001")
        val home = StoreHomePresenter(
            view<`StoreHomeContract$View`>(), locator,
            OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(repository)),
            customer,
            BarcodeApiClient.getInstance(BarcodeServiceFactory.create(AppConfig.getInstance().barcodeServiceUrl)),
            ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, repository), ProductSearchState.getInstance()),
            TryonRequestRepository.getInstance(ApiClient.getInstance())
        )
        home.loadStoreData("S001", context, RequestContext(context))
        ShopOrders.waitUntil { last("showStoreInfo") != null }
        assertEquals("09:00-20:00", (last("showStoreInfo")!![0] as Store).mondayHours)
        assertEquals("1001", InstoreSessionManager.getStoreId())

        home.requestStoreDetails("2100101000001", RequestContext(context))
        ShopOrders.waitUntil { last("showTitle") != null }
        assertEquals(listOf("100101"), last("showTitle"))

        home.setSelectedStore(context, "S001", RequestContext(context), customer.getCustomerId(context), true)
        ShopOrders.waitUntil { last("showToast") != null }
        assertEquals(listOf(order["clientID"].asString), last("showToast"))
    }

    @Test
    fun joiningTheStoresWifiSuggestsTheNetworkOfTheFasciaSettings() {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        InStoreWifiConnectPresenter(InStoreWifiConnectFragment(), locator, FasciaConfig.getInstance(), WifiUtil(context)).onWifiSelected("S001")
        assertEquals(listOf("shop-instore"), wifi.networkSuggestions.map { it.ssid })
    }

    @Test
    fun theTryOnIndicatorCountsTheCustomersRequests() {
        val customerId = ShopOrders.signIn(context).getCustomerId(context)
        ShopOrders.call("stores/shopgb/products/100101.01/tryon?storeLocationID=S001&userID=$customerId", "{}")
        TryonRequestIndicatorPresenter(view<`TryonRequestIndicatorContract$View`>(), TryonRequestRepository.getInstance(ApiClient.getInstance()))
            .submitRequest("S001", customerId, RequestContext(context))
        ShopOrders.waitUntil { last("showRequestCount") != null }
        assertEquals(listOf(1), last("showRequestCount"))
    }
}
