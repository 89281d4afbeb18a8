/*
 * Declares two Retrofit searches for nearby stores holding a product, both against the same
 * stockchecker path.
 */
package com.privirio.meshcommercesdk.retrofit.service.stockchecker;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import localstores.LocalStoresResponse;

public interface StockCheckerService {

    /**
     * The location comes as lat and lon strings here and as a free-text location in the next
     * method. A null limit is dropped from the URL.
     */
    @GET("/stores/{storeName}/products/{plu}/stockchecker")
    Call<LocalStoresResponse> getLocalStoresByLocation(@Path("storeName") String app_store_name, @Path("plu") String sku, @Query("lat") String selectedLatitude, @Query("lon") String selectedLongitude, @Query("limit") Integer limit, @Query("channel") String channel);

    @GET("/stores/{storeName}/products/{plu}/stockchecker")
    Call<LocalStoresResponse> getLocalStoresByTownOrPostCode(@Path("storeName") String app_store_name, @Path("plu") String sku, @Query("location") String location, @Query("limit") Integer limit, @Query("channel") String channel);
}
