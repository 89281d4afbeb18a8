/*
 * Retrofit endpoints that list or search a store's locations and fetch one location by id or
 * client id, each taking a caller-built query map.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface StoreLocatorService {

    /**
     * Same URL as getStoresBySearch but with an encoded map: a value like "New York" must be
     * passed as New%20York here, whereas getStoresBySearch encodes it itself.
     */
    @GET("/stores/{storeName}/storelocations")
    Object getAllStores(@Path("storeName") String storeName,
                        @QueryMap (encoded = true) Map<String, String> map,
                        Continuation<? super Response<Stores>> continuation);

    @GET("/stores/{storeName}/storelocations")
    Object getStoresBySearch(@Path("storeName") String storeName,
                             @QueryMap Map<String, String> queryParameters,
                             Continuation<? super Response<Stores>> continuation);

    /**
     * Null keys or values in the map make Retrofit throw IllegalArgumentException before any
     * request is sent.
     */
    @GET("/stores/{storeName}/storelocations/clientID/{clientID}")
    Object getStoreDetailsByClientID(@Path("storeName") String storeName,
                                     @Path("clientID") String clientID,
                                     @QueryMap Map<String, String> queryParameters,
                                     Continuation<? super Response<StoreDetails>> continuation);

    @GET("/stores/{storeName}/storelocations/{storeId}")
    Object getStoreDetails(@Path("storeName") String storeName,
                           @Path("storeId") String storeId,
                           @QueryMap (encoded = true) Map<String, String> map,
                           Continuation<? super Response<StoreDetails>> continuation);

}
