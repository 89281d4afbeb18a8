/*
 * Declares Retrofit calls to create a try-on request for a product and to list try-on requests for
 * a store location and user.
 */
package com.privirio.meshcommercesdk.retrofit.service.tryonrequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import tryon.TryonResponse;

public interface TryonRequestService {

    /**
     * The POST has no body; all details go in the options map, which is sent without
     * percent-encoding.
     */
    @POST("/stores/{storeName}/products/{sku}/tryon")
    Call<TryonResponse> addTryonRequest(@Path("storeName") String storeName, @Path("sku") String sku, @QueryMap(encoded = true) Map<String, String> options);

    @GET("/stores/{storeName}/tryonrequests/{storeLocationID}/userID/{userID}")
    Call<TryonResponse> getTryonRequests(@Path("storeName") String storeName, @Path("storeLocationID") String storeLocationID, @Path("userID") String userID);
}
