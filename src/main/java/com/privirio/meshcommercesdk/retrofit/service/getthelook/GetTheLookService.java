/*
 * Fetches an inspiration collection page and a single inspiration for a store, each with extra
 * query parameters taken from a map.
 */
package com.privirio.meshcommercesdk.retrofit.service.getthelook;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import app.model.inspiration.InspirationCollection;
import app.model.inspiration.Inspiration2;

public interface GetTheLookService {

    /**
     * Each map entry becomes a query parameter. Retrofit encodes the values and throws on a null
     * key or value.
     */
    @GET("/stores/{storeName}/inspirationcollections/{pageID}")
    Call<InspirationCollection> getInspirationCollection(
            @Path("storeName") String storeName,
            @Path(value = "pageID") String pageID,
            @QueryMap HashMap<String, String> params);

    @GET("/stores/{storeName}/inspirations/{newID}")
    Call<Inspiration2> getInspiration(
            @Path("storeName") String storeName,
            @Path(value = "newID") String uniqueInspirationID,
            @QueryMap HashMap<String, String> params);


}
