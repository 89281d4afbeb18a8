/*
 * Tests the store finder against the stores the shop API serves for GB, under a plain Application
 * except for one test that runs the full app. Presenters get proxy views from view(), which record
 * each interface call and its arguments in calls. Tests then poll last() for the arguments of the
 * latest showStores or showStore call. Fragment tests add the map or nearest-stores fragment to a
 * bare activity, or walk there from the More tab, and read the rendered rows. Favourites are
 * checked directly in FavouriteStoreStorage after presenter or star actions.
 */
package com.jd.vallario.ui.storelocator

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.commerce.RequestContext
import app.config2.FasciaConfig
import app.storelocator.StoreLocatorRepository
import app.unit.StoreLocator
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import com.jd.vallario.JDApplication
import com.jd.vallario.ui.storelocator.map.StoreFinderMapFragment
import com.jd.vallario.ui.storelocator.neareststorelist.NearestStoresFragment
import com.jd.vallario.ui.storelocator.neareststorelist.NearestStoresPresenter
import com.jd.vallario.ui.storelocator.neareststorelist.`NearestStoresContract$View`
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsPresenter
import com.jd.vallario.ui.storelocator.storedetails.`StoreDetailsContract$View`
import com.size.R
import com.size.testing.MainScreen
import com.size.testing.ShopApi
import com.size.testing.ShopOrders
import config.AppConfig
import favourites.FavouriteStoreStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.Store
import java.lang.reflect.Proxy

/** The store finder on the shop API stand-in's stores: the map screen, the list with its search, a store's details and the favourite store. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class StoreFinderJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every call made on any proxy view, in order, as a method name and argument list. Each access
     * goes through synchronized(calls), so proxy writes and the waits' reads never overlap.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * This is a getter, so each access asks StoreLocator.getInstance again with the current
     * repository and favourite storage.
     */
    private val locator get() = StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance())

    @Before
    fun store() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context)
        FasciaConfig.getInstance().loadConfig(context, null, null)
        // AppConfig is initialised after the store config loads and before any test reads locator,
        // which calls AppConfig.getInstance().
        AppConfig.init(context)
    }

    /**
     * The reified T lets the interface class be read at runtime. Each call is recorded, with a
     * no-argument call stored as an empty list. getContext answers with the test context, a String
     * return type gets an empty string, and anything else gets null.
     */
    private inline fun <reified T> view(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        synchronized(calls) { calls.add(method.name to (args?.toList() ?: emptyList())) }
        if (method.name == "getContext") context else if (method.returnType == String::class.java) "" else null
    } as T

    /**
     * Returns the arguments of the most recent recorded call with that name, or null before any
     * such call, which is what the waits poll.
     */
    private fun last(name: String) = synchronized(calls) { calls.lastOrNull { it.first == name }?.second }

    @Test
    fun theMapShowsTheStoresAsMarkersAndRows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val finder = StoreFinderMapFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, finder).commitNow()
        val rows = finder.requireView().findViewById<RecyclerView>(R.id.store_finder_list)
        // The list first shows the three GB stores. The map is then obtained only through
        // getMapAsync's callback, so that wait follows.
        ShopOrders.waitUntil { rows.adapter!!.itemCount == 3 }

        var map: HuaweiMap? = null
        (finder.childFragmentManager.findFragmentById(R.id.store_finder_map) as SupportMapFragment).getMapAsync { map = it }
        ShopOrders.waitUntil { map != null }
        assertEquals(3, rows.adapter!!.itemCount)
        // Only markers titled with Manchester are compared, so other markers on the map do not
        // affect the check.
        assertEquals(setOf("Manchester Market Street"), map!!.markers.map { it.title }.filter { it.startsWith("Manchester") }.toSet())
    }

    @Test
    fun theListFindsStoresByTown() {
        val list = NearestStoresPresenter(view<`NearestStoresContract$View`>(), locator)
        // Argument 0 of the first showStores call is the list of stores found.
        list.loadNearestStores(context, RequestContext(context), false, false, null)
        ShopOrders.waitUntil { last("showStores") != null }
        assertEquals(3, (last("showStores")!![0] as List<*>).size)

        // The search replaces the shown list, so the wait is on the latest showStores shrinking to
        // one store, not merely on a call arriving.
        list.searchNearby(true, context, "Manchester", RequestContext(context), false, null)
        ShopOrders.waitUntil { (last("showStores")!![0] as List<*>).size == 1 }
        assertEquals("Manchester Market Street", ((last("showStores")!![0] as List<*>)[0] as Store).name)
    }

    @Test
    fun aStoresDetailsAndTheFavouriteStore() {
        val details = StoreDetailsPresenter(view<`StoreDetailsContract$View`>(), locator)
        details.loadStore(RequestContext(context), "S001", false, null)
        ShopOrders.waitUntil { last("showStore") != null }
        val store = last("showStore")!![0] as Store
        assertEquals("12 Market Street", store.address1)

        // Adding through the details presenter and removing through a separate nearest-stores
        // presenter shows that both act on the same FavouriteStoreStorage, which is checked
        // directly.
        details.addFavourite(store)
        assertTrue(FavouriteStoreStorage.getInstance().isFavourite(context, "S001"))
        NearestStoresPresenter(view<`NearestStoresContract$View`>(), locator).removeFavourite(context, store)
        assertFalse(FavouriteStoreStorage.getInstance().isFavourite(context, "S001"))
    }

    /** The stored location reloads the list from the device's last known location and keeps the favourite. */
    @Test
    fun theStoredLocationLoadsTheNearestStoresAndKeepsTheFavourite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // After fine location is granted, a GPS fix in London is simulated so that the presenter
        // has a last known location to use.
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5072
            longitude = -0.1276
            time = System.currentTimeMillis()
        })
        val list = NearestStoresPresenter(view<`NearestStoresContract$View`>(), locator)
        list.loadNearestStores(context, RequestContext(context), false, false, null)
        ShopOrders.waitUntil { last("showStores") != null }
        // The first store of the initial list is made the favourite. The record is then cleared,
        // so that the waits below see only calls caused by loadStoredLocation.
        list.addFavourite(context, (last("showStores")!![0] as List<*>)[0] as Store)
        synchronized(calls) { calls.clear() }

        list.loadStoredLocation(context)
        ShopOrders.waitUntil { last("showStores") != null }
        // From London the stores come nearest first. Argument 1 of showStores holds the
        // favourites, so Leeds Briggate was the first store of the initial list.
        assertEquals(listOf("London Oxford Street", "Manchester Market Street", "Leeds Briggate"), (last("showStores")!![0] as List<*>).map { (it as Store).name })
        assertEquals(listOf("Leeds Briggate"), (last("showStores")!![1] as List<*>).map { (it as Store).name })
    }

    /** On the list of stores the star makes a store the favourite, and on the favourite clears it. */
    @Test
    fun theStarOnTheFavouriteClearsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val nearest = NearestStoresFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, nearest).commitNow()
        val rows = nearest.requireView().findViewById<RecyclerView>(R.id.nearest_stores_list)
        ShopOrders.waitUntil { rows.adapter!!.itemCount == 3 }
        // Lays the list out again on every call and fetches row 0's star afresh, so each check
        // reads the view as currently bound.
        fun star(): View {
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 3000)
            return rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.store_row_favourite)
        }

        star().performClick()
        // Row 0 is store S002. The star's activated state follows the favourite, so the waits poll
        // it until the change has been rendered.
        ShopOrders.waitUntil { star().isActivated }
        assertTrue(FavouriteStoreStorage.getInstance().isFavourite(context, "S002"))
        star().performClick()
        ShopOrders.waitUntil { !star().isActivated }
        assertFalse(star().isActivated)
        // The second click leaves no favourites at all, not just S002 cleared.
        assertTrue(FavouriteStoreStorage.getInstance().getFavourites(context).isEmpty())
    }

    /** From the More tab with the device in London: the store finder's nearest stores, nearest first. */
    @Test
    @Config(application = JDApplication::class)
    fun theNearestStoresAreOrderedByDistanceFromTheDevice() {
        // Runs under the full application so that MainScreen can launch the main activity.
        // Location is granted and simulated before launch, as above.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5072
            longitude = -0.1276
            time = System.currentTimeMillis()
        })
        val main = MainScreen.launch()
        main.selectMenuItem(R.id.menu_more)
        MainScreen.settle()
        val menu = main.findViewById<RecyclerView>(R.id.more_menu_recycler_view)
        menu.measure(0, 0)
        // Lays out the More menu tall enough to bind all its rows, then clicks the row whose
        // collected texts include Store finder.
        menu.layout(0, 0, 1000, 3000)
        (0 until menu.adapter!!.itemCount).map { menu.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { texts(it).contains("Store finder") }.performClick()
        MainScreen.settle()
        // The nearest button switches to the nearest-stores list, whose rows are then laid out and
        // read by name in adapter order.
        main.findViewById<View>(R.id.store_finder_nearest_button).performClick()
        MainScreen.settle()

        val rows = main.findViewById<RecyclerView>(R.id.nearest_stores_list)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 3000)
        assertEquals(listOf("London Oxford Street", "Manchester Market Street", "Leeds Briggate"),
            (0 until rows.adapter!!.itemCount).map { (rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.store_row_name)).text.toString() })
    }

    /**
     * Collects TextView texts depth-first in child order. Views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
