/*
 * Checks the stores local data store built by the app's providers with the default distance
 * calculator. Favourites saved through one instance are read by later instances on the same
 * context, and they flag matching store details as favourite. The store list cached in memory
 * sorts A to Z by name and by distance from a location, and its name search ignores case. One test
 * runs the stores repository against the shop API, where getAllStores(true) fetches the list.
 */
package com.vallario.data.repositories.stores

import android.app.Application
import com.size.testing.ShopApi
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.ShopClients
import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store list kept in memory, fetched when none is, and the favourite stores kept on the device. */
@RunWith(ShopApi.Runner::class)
@Config(application = Application::class)
class StoresDataStoreDefaultTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A new data store on each call over the same context, so favourites that reach a second
     * instance were saved on the device.
     */
    private fun store() = RemoteDataSourceModule.provideStoresLocalDataStore(context, RemoteDataSourceModule.provideDistanceCalculator())

    /**
     * StoreDetails is filled field by field, with ID and storeID set to the same value.
     */
    private fun details(id: String, name: String, latitude: Double, longitude: Double) = StoreDetails().apply {
        ID = id
        storeID = id
        this.name = name
        this.latitude = latitude
        this.longitude = longitude
    }

    private val leeds = details("S002", "Leeds Briggate", 53.798, -1.543)
    private val london = details("S003", "London Oxford Street", 51.5154, -0.141)
    private val manchester = details("S001", "Manchester Market Street", 53.483, -2.24)

    @Test
    fun favouritesAreKeptAcrossStoresUntilRemoved() {
        store().addStoreToFavs(leeds)

        val again = store()
        assertEquals(listOf("S002"), again.getFavouriteStores().map { it.ID })
        // A separately built StoreDetails with the same fields is marked favourite, so the
        // object's identity does not matter.
        assertTrue(again.calculateDistanceAndSetAsFav(details("S002", "Leeds Briggate", 53.798, -1.543), null).favourite)

        // Removing through the second instance clears the favourite for later instances as well.
        again.removeStoreFromFavs(leeds)
        assertEquals(emptyList<StoreDetails>(), store().getFavouriteStores())
        assertFalse(again.calculateDistanceAndSetAsFav(leeds, null).favourite)
    }

    @Test
    fun theFirstListAskedOfTheCacheIsFetched() = runBlocking {
        val clients = ShopClients(context)
        // The repository gets a fresh local store with nothing cached, so getAllStores(true) must
        // go to the shop API.
        val stores = RepositoryModule.provideStoresRepository(RemoteDataSourceModule.provideStoresRemoteDataSource(
            NetworkModule.provideStoreLocatorService(clients.retrofit), clients.networkStatus, clients.store), store())

        val fetched = (stores.getAllStores(true) as Result.Success).data
        // Sorted before comparing, so the API's order does not matter.
        assertEquals(listOf("S001", "S002", "S003"), fetched.stores.map { it.ID }.sorted())
    }

    @Test
    fun sortsByNameAndByDistanceAndSearchesByName() {
        val store = store()
        // Cached in an order that is neither alphabetical nor by distance, so both sorts have work
        // to do.
        store.cacheStoreListData(Stores(0, 3, mutableListOf(manchester, london, leeds)))

        assertEquals(listOf("S002", "S003", "S001"), store.getAtoZStoresList().map { it.ID })
        // From a point beside Manchester, Leeds at about 60 km comes before London at about 260
        // km.
        val nearest = store.getSearchNearestList(UserLocation(53.48, -2.24, null))
        assertEquals(listOf("S001", "S002", "S003"), nearest.map { it.ID })
        assertTrue(nearest[0].distance < nearest[1].distance)
        // Upper-case OXFORD finds London Oxford Street, so the name search ignores case.
        assertEquals(listOf("S003"), store.searchLocally("OXFORD").stores.map { it.ID })
    }
}
