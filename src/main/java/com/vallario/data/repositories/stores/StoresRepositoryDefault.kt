/*
 * Serves store data by combining a remote data source with the local data store, which holds an
 * in-memory copy of the full store list and the saved favourites. Fetching all stores fills that
 * cache, and getStore, updateDistance, local search and both sorted lists read only from it, so
 * they find nothing until getAllStores has succeeded once. Detail results are enriched locally
 * with a favourite flag and distance before being returned.
 */
package com.vallario.data.repositories.stores

import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation
import com.vallario.domain.repositories.StoresRepository

class StoresRepositoryDefault(private val storesDataSource: StoresDataSource,
                              private val storesDataStore: StoresDataStore) : StoresRepository {


    /**
     * The cache is used only when it holds at least one store, so an empty cache always triggers a
     * fetch; a failed fetch is returned as is and leaves the cache unchanged.
     */
    override suspend fun getAllStores(useCache: Boolean): Result<Stores> {
        return if (useCache && storesDataStore.getAllStoresList().stores.isNotEmpty()) {
            Result.Success(storesDataStore.getAllStoresList())
        } else {
            val result = storesDataSource.getAllStores()
            if (result is Result.Success) {
                storesDataStore.cacheStoreListData(result.data)
            }
            result
        }
    }

    /**
     * Always fetches remotely; only a successful result gets the favourite flag and distance set
     * from saved favourites and the location.
     */
    override suspend fun getStoreDetails(storeID: String, location: UserLocation): Result<StoreDetails> {
        val storeResult = storesDataSource.getStoreDetails(storeID)
        return when(storeResult) {
            is Result.Success -> Result.Success(storesDataStore.calculateDistanceAndSetAsFav(storeResult.data, location))
            else -> storeResult
        }
    }

    override suspend fun getStoreDetailsByClientID(clientID: String): Result<StoreDetails> {
        return storesDataSource.getStoreDetailsByClientID(clientID)
    }

    override suspend fun getStore(storeID: String): StoreDetails?  {
        return storesDataStore.getAllStoresList().stores.firstOrNull { it.ID == storeID }
    }

    /**
     * Data objects helper method
     *
     * @store the favourites store using shared preferences
     *
     */
    override suspend fun addStoreToFavs(store: StoreDetails?) {
        if (store != null) {
            storesDataStore.addStoreToFavs(store)
        }
    }

    override suspend fun removeStoreFromFavs(store: StoreDetails?) {
        if (store != null) {
            storesDataStore.removeStoreFromFavs(store)
        }
    }

    /**
     * Data objects helper method
     *
     * @return the list of favourites store using shared preferences
     *
     */
    override suspend fun getFavouriteStores() = storesDataStore.getFavouriteStores()

    /**
     * Data objects helper method
     *
     * @return the distance to the store, or 0 when the location or the store is unknown
     *
     */
    override suspend fun updateDistance(currentUserLocation: UserLocation?, storeID: String): Float {
        // Yields 0 without a location or when the cached list has no store with that storeID; a
        // cached store without coordinates yields -1.
        return if (currentUserLocation != null && storesDataStore.getStoreDetails(storeID) != null) {
            storesDataStore.getDistanceToStore(currentUserLocation, storesDataStore.getStoreDetails(storeID)!!)!!
        }
        else {
            0F
        }
    }

    /**
     * Data objects helper method
     *
     * Reset all data from shared preference
     */
    override suspend fun resetAllStores() {
        storesDataStore.resetAllStores()
    }

    override suspend fun getStoresBySearch(searchString: String): Result<Stores> {
        // Case-insensitive name matching over the cached list; the remote search runs only when
        // nothing matches locally, for example before the cache is filled.
        if (storesDataStore.searchLocally(searchString).stores.isNotEmpty()) {
            return Result.Success(storesDataStore.searchLocally(searchString))
        }

        return storesDataSource.getSearchStores(searchString)
    }

    /**
     * The cached list is sorted in place, nearest first, with stores lacking coordinates last.
     */
    override fun getSearchNearestList(currentUserLocation: UserLocation): List<StoreDetails> {
        return storesDataStore.getSearchNearestList(currentUserLocation)
    }

    override fun getAtoZStoresList(): List<StoreDetails> {
        return storesDataStore.getAtoZStoresList()
    }
}
