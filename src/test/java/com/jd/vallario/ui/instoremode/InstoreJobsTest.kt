/*
 * Exercises in-store mode's presenters against the shop API by giving each one a view made by
 * view(), a dynamic proxy that records every call's method name and arguments in calls. A test
 * starts a presenter action, waits with ShopOrders.waitUntil until last() finds the expected view
 * method, then asserts on that call's arguments. Before each test, store() sets the GB country,
 * loads the fascia config and initialises AppConfig, and the locator getter builds the store
 * locator on top of those. The last test instead drives the real activities under JDApplication,
 * from the main screen's menu through to the try-on screen.
 */
package com.jd.vallario.ui.instoremode

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.catalog.ProductRepository2
import app.catalog.ProductSearchState
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.navigation.Navigator
import app.ordertracking.OrderTrackingRepository
import app.storelocator.StoreLocatorRepository
import app.unit.StoreLocator
import app.util.InstoreSessionManager
import barcode.BarcodeApiClient
import barcodeservice.BarcodeServiceFactory
import com.jd.vallario.JDApplication
import com.jd.vallario.ui.instoremode.storehome.StoreHomePresenter
import com.jd.vallario.ui.instoremode.storehome.`StoreHomeContract$View`
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.StoreSelectorListPresenter
import com.jd.vallario.ui.instoremode.storeselector.storeselectorlist.`StoreSelectorListContract$View`
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectFragment
import com.jd.vallario.ui.instoremode.wifi.InStoreWifiConnectPresenter
import com.jd.vallario.ui.instoremode.wifi.WifiUtil
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import com.vallario.data.repositories.ShopClients
import config.AppConfig
import customer.CustomerRepositoryImpl
import favourites.FavouriteStoreStorage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.Store
import trackingapi.OrderTrackingApi
import tryon.TryonRequestRepository
import java.lang.reflect.Proxy

/**
 * In-store mode's presenters built as in-store mode builds them, on the shop API stand-in: choosing the store, its
 * home (details, a scanned ticket, orders ready to collect), joining the store's Wi-Fi; and from the start, the
 * try-on requests listed and counted.
 */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class InstoreJobsTest {
    /**
     * The Robolectric application, passed as the context to every presenter and repository here.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Presenters may call their view from other threads, so every access goes through
     * synchronized(calls). JUnit makes a new test instance, and so an empty list, for each test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val locator get() = StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance())

    @Before
    fun store() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        AppConfig.init(context)
    }

    /**
     * Each call is recorded, with an empty list when the method has no arguments, and answered
     * with null. That suits view methods returning Unit or an object; one returning a primitive
     * would make the proxy throw a NullPointerException.
     */
    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        synchronized(calls) { calls.add(method.name to (args?.toList() ?: emptyList())) }
        null
    } as T

    /**
     * Returns the arguments of the latest call with this name, or null if there was none. A call
     * with no arguments yields an empty list, which still counts as made.
     */
    private fun last(name: String) = synchronized(calls) { calls.lastOrNull { it.first == name }?.second }

    @Test
    fun theStoreNamedAtLaunchIsChosenAndTheStoresAreListed() {
        // requestStores is expected to report the selected store through showSelectedStore, whose
        // arguments are expected to be a store id and its name.
        val selector = StoreSelectorListPresenter(view<`StoreSelectorListContract$View`>(), locator, FasciaConfig.getInstance(), InstoreFilter("1001"))
        selector.requestStores(context, RequestContext(context))
        ShopOrders.waitUntil { last("showSelectedStore") != null }
        assertEquals(listOf("S001", "Manchester Market Street"), last("showSelectedStore"))

        // showStores receives the store list as its first argument; three stores are expected from
        // the shop's data.
        selector.loadStores(context, RequestContext(context), null, "")
        ShopOrders.waitUntil { last("showStores") != null }
        assertEquals(3, (last("showStores")!![0] as List<*>).size)
    }

    @Test
    fun theStoreHomeShowsTheStoreATicketsProductAndOrdersToCollect() {
        // The customer repository that the order tracking and product repositories below are also
        // built on.
        val repository = ShopClients(context).customerRepository()
        // The process keeps the customer and the order tracking repository of an earlier test, on that test's
        // customer repository, whose session is gone: both are made again on this test's, as at the app's start.
        CustomerRepositoryImpl.getInstance(repository)!!.clearSession()
        // Nulls the private static instance field by reflection, so the
        // OrderTrackingRepository.getInstance call in the presenter's arguments builds a new one
        // on repository. This has to happen before that call.
        OrderTrackingRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val customer = ShopOrders.signIn(context)
        // An order to collect at the same store the home loads, so its clientID is what the toast
        // below must carry.
        val order = ShopOrders.place(customer.getCustomerId(context), collectAt = "S001")
        val home = StoreHomePresenter(
            view<`StoreHomeContract$View`>(), locator,
            OrderTrackingApi.getInstance(OrderTrackingRepository.getInstance(repository)),
            customer,
            BarcodeApiClient.getInstance(BarcodeServiceFactory.create(AppConfig.getInstance().barcodeServiceUrl)),
            ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, repository), ProductSearchState.getInstance()),
            TryonRequestRepository.getInstance(ApiClient.getInstance())
        )
        // Loading the store both shows it, with its opening hours, and records a store id in
        // InstoreSessionManager; both are checked below.
        home.loadStoreData("S001", context, RequestContext(context))
        ShopOrders.waitUntil { last("showStoreInfo") != null }
        assertEquals("09:00-20:00", (last("showStoreInfo")!![0] as Store).mondayHours)
        assertEquals("1001", InstoreSessionManager.getStoreId())

        // Looks up a scanned ticket's code; the title shown is expected to be the product code the
        // shop's data gives for it.
        home.requestStoreDetails("2100101000001", RequestContext(context))
        ShopOrders.waitUntil { last("showTitle") != null }
        assertEquals(listOf("100101"), last("showTitle"))

        // With the signed-in customer's id and true, the presenter is expected to find that
        // customer's order at the store and show a toast with its clientID.
        home.setSelectedStore(context, "S001", RequestContext(context), customer.getCustomerId(context), true)
        ShopOrders.waitUntil { last("showToast") != null }
        assertEquals(listOf(order["clientID"].asString), last("showToast"))
    }

    @Test
    fun joiningTheStoresWifiSuggestsTheNetworkOfTheFasciaSettings() {
        val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The fragment is passed unattached. onWifiSelected is expected to add a network
        // suggestion to the WifiManager, with the SSID taken from the fascia settings.
        InStoreWifiConnectPresenter(InStoreWifiConnectFragment(), locator, FasciaConfig.getInstance(), WifiUtil(context)).onWifiSelected("S001")
        assertEquals(listOf("shop-instore"), wifi.networkSuggestions.map { it.ssid })
    }

    @Test
    @Config(application = JDApplication::class)
    fun aTryOnRequestIsListedOnTheTryOnScreenAndCountedInStore() {
        // Launches the main activity under JDApplication, which this test's @Config sets in place
        // of the class-wide application.
        val main = MainScreen.launch()
        InstoreSessionManager.setInstoreModeActive(false) // the process keeps the mode and store of an earlier test
        InstoreSessionManager.setStoreId(null)
        // a shopper without an account, known by the device's own user id
        CustomerRepositoryImpl.getInstance(ShopClients(main).customerRepository())!!.clearSession()
        // in-store mode from the app's menu: turned on, past its tutorial, the first store chosen, its Wi-Fi skipped
        Navigator.getInstance().navigateTo(main, "CUSTOM", "instoremode", null, false, null, null, null, null)
        // nextStartedActivity is the intent the navigator started; setup() takes the activity
        // through create, start and resume.
        val screen = Robolectric.buildActivity(InstoreModeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val instore = screen.get()
        instore.findViewById<CompoundButton>(R.id.instore_mode_enabled_switch).isChecked = true
        MainScreen.settle()
        instore.findViewById<View>(R.id.instore_tutorial_continue).performClick()
        MainScreen.settle()
        val stores = instore.findViewById<RecyclerView>(R.id.instore_store_list)
        // Robolectric does not lay views out by itself, and a RecyclerView that was never laid out
        // has no view holders, so findViewHolderForAdapterPosition(0) would return null. Measuring
        // with 0, an unspecified spec, then laying out at 1080 by 1920 binds the visible rows.
        stores.measure(0, 0)
        stores.layout(0, 0, 1080, 1920)
        stores.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        MainScreen.settle()
        instore.findViewById<View>(R.id.instore_wifi_skip_button).performClick()
        MainScreen.settle()

        // size 8, which the store has, asked for to try on, on a product page opened in the store, then back in store
        Navigator.getInstance().openProduct(main, "100101", "search")
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        MainScreen.settle()
        // The chip is chosen by position, so a change in the order of the size chips changes which
        // size is requested.
        page.findViewById<ViewGroup>(R.id.chip_cloud).getChildAt(2).performClick()
        page.findViewById<View>(R.id.request_try_on).performClick()
        MainScreen.settle()
        // Takes the in-store screen through pause and resume, as when the shopper returns to it,
        // before waiting for its try-on texts.
        screen.pause().resume()
        val indicator = instore.findViewById<TextView>(R.id.tryon_indicator_text)
        ShopOrders.waitUntil { indicator.text.isNotEmpty() && instore.findViewById<TextView>(R.id.instore_home_tryon_text).text.isNotEmpty() }
        assertEquals("1 try-on request", indicator.text.toString())
        assertEquals("1 try-on request", instore.findViewById<TextView>(R.id.instore_home_tryon_text).text.toString())

        // the indicator opens the try-on screen, which lists the request
        (indicator.parent as View).performClick()
        // The click on the indicator's parent starts the try-on screen from the in-store activity,
        // so that activity's next started intent builds it.
        val tryOn = Robolectric.buildActivity(TryonRequestsActivity::class.java, shadowOf(instore).nextStartedActivity).setup()
        val title = tryOn.get().findViewById<TextView>(R.id.instore_tryon_toolbar_title)
        // The title carries the request count once the list has loaded, so the wait is on that
        // text.
        ShopOrders.waitUntil { title.text.toString() == "Try-on requests (1)" }
        assertEquals("Try-on requests (1)", title.text.toString())
        assertEquals(1, tryOn.get().findViewById<RecyclerView>(R.id.instore_try_on_recycler_view).adapter!!.itemCount)
        tryOn.pause() // stops its polling
        // Resets the process-wide in-store session so later tests do not start in the mode. These
        // lines run only if every assertion above passes.
        InstoreSessionManager.setInstoreModeActive(false)
        InstoreSessionManager.setStoreId(null)
    }
}
