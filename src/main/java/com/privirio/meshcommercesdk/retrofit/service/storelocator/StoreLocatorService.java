/*
 * Declares Retrofit calls for store locations: searching or listing stores for a named store, and
 * fetching one location by store ID or by client ID. Each call takes caller-supplied query
 * options.
 */
package com.privirio.meshcommercesdk.retrofit.service.storelocator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import store.Store;
import store.StoreListResponse;

public interface StoreLocatorService {

    @GET("/stores/{storeName}/storelocations")
    Call<StoreListResponse> getSearchStore(@Path("storeName") String storeName, @QueryMap Map<String, String> options);

    /**
     * Sends the same request shape as getSearchStore; any difference in results comes only from
     * the options map passed in.
     */
    @GET("/stores/{storeName}/storelocations")
    Call<StoreListResponse> getAllStores(@Path("storeName") String storeName, @QueryMap Map<String, String> options);

    @GET("/stores/{storeName}/storelocations/{storeId}")
    Call<Store> getStoreDetails(@Path("storeName") String storeName, @Path("storeId") String storeId, @QueryMap Map<String, String> options);

    @GET("/stores/{storeName}/storelocations/clientID/{clientID}")
    Call<Store> getStoreDetailsByClientID(@Path("storeName") String storeName, @Path("clientID") String clientID, @QueryMap Map<String, String> options);
}
