/*
 * Two Retrofit lookups of nearby stock for a product on the same stockchecker URL, one by
 * coordinates and one by a free-text location, both suspending through the Continuation.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.stockchecker.LocalStockData;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StockCheckerService {

    /**
     * Coordinates are sent as strings and limit as an int, so limit is always sent, even at zero,
     * while a null lat or lon is dropped.
     */
    @GET("/stores/{storeName}/products/{plu}/stockchecker")
    Object getLocalStoresByLocation(@Path("storeName") String storeName,
                                    @Path("plu") String plu,
                                    @Query("lat") String latitude,
                                    @Query("lon") String longitude,
                                    @Query("limit") int limit,
                                    @Query("channel") String channel,
                                    Continuation<? super Response<LocalStockData>> continuation);

    @GET("/stores/{storeName}/products/{plu}/stockchecker")
    Object getLocalStoresByTownOrPostCode(@Path("storeName") String storeName,
                                          @Path("plu") String plu,
                                          @Query("location") String location,
                                          @Query("limit") int limit,
                                          @Query("channel") String channel,
                                          Continuation<? super Response<LocalStockData>> continuation);
}
