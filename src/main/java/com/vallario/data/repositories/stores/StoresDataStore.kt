/*
 * Declares local store data: a cached store list with lookup by id, local search, A-to-Z and
 * nearest listings, favourites, and distance from a user location that may be null.
 */
package com.vallario.data.repositories.stores

import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.entities.store.UserLocation

interface StoresDataStore {
    fun addStoreToFavs(store: StoreDetails)

    fun calculateDistanceAndSetAsFav(storeDetails: StoreDetails, userLocation: UserLocation?): StoreDetails

    fun getDistanceToStore(userLocation: UserLocation?, storeDetails: StoreDetails): Float?

    fun getFavouriteStores(): List<StoreDetails>

    fun getStoreDetails(storeID: String): StoreDetails?

    fun removeStoreFromFavs(store: StoreDetails)

    fun resetAllStores()

    fun searchLocally(searchQuery: String): Stores

    fun cacheStoreListData(storesList: Stores)

    fun getAllStoresList(): Stores

    fun getAtoZStoresList(): List<StoreDetails>

    fun getSearchNearestList(currentUserLocation: UserLocation?): List<StoreDetails>
}
