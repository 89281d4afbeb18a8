/*
 * Contract for store lookups written as Kotlin suspend functions: two single-store detail queries
 * keyed by an id string, a fetch of all stores and a text search. Each completes through its
 * Continuation with a Result.
 */
package com.vallario.data.repositories.stores;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;

import kotlin.coroutines.Continuation;

public interface StoresDataSource {

    Object getStoreDetails(String storeId, Continuation<? super Result<StoreDetails>> contination);

    Object getStoreDetailsByClientID(String storeId, Continuation<? super Result<StoreDetails>> contination);

    Object getAllStores(Continuation<? super Result<Stores>> contination);

    Object getSearchStores(String searchString, Continuation<? super Result<Stores>> contination);
}
