/*
 * Declares store lookups and favourites. Suspending fetches of all stores, search results and
 * store details yield a Result. Store and favourites reads and favourite edits also suspend but
 * return their values bare. getSearchNearestList and getAtoZStoresList return lists directly
 * without suspending.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;
import com.vallario.domain.entities.store.UserLocation;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StoresRepository {
    Object getAllStores(boolean refresh, Continuation<? super Result<Stores>> continuation);

    Object getStoresBySearch(String text, Continuation<? super Result<Stores>> continuation);

    Object getStoreDetails(String storeId, UserLocation userLocation, Continuation<? super Result<StoreDetails>> continuation);

    Object getStoreDetailsByClientID(String clientId, Continuation<? super Result<StoreDetails>> continuation);

    /**
     * getStore and getFavouriteStores yield StoreDetails values with no Result wrapper, so they
     * cannot report failure through a Result.
     */
    Object getStore(String storeId, Continuation<? super StoreDetails> continuation);

    Object getFavouriteStores(Continuation<? super List<StoreDetails>> continuation);

    Object addStoreToFavs(StoreDetails store, Continuation<? super Unit> continuation);

    Object removeStoreFromFavs(StoreDetails store, Continuation<? super Unit> continuation);

    /**
     * Yields a bare Float computed for the given location and store id.
     */
    Object updateDistance(UserLocation location, String storeId, Continuation<? super Float> continuation);

    List<StoreDetails> getSearchNearestList(UserLocation location);

    List<StoreDetails> getAtoZStoresList();

    Object resetAllStores(Continuation<? super Unit> continuation);
}
