/*
 * Declares two Retrofit suspend calls for try-on requests, both returning the raw Response of
 * TryOnRequests. A POST files a request for a store's product sku, and a GET lists the requests
 * for a store location and user.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.tryonrequest.TryOnRequests;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TryOnRequestService {

    /**
     * With encoded = true, the map's keys and values are sent as given, so callers must
     * percent-encode them. A null key or value throws.
     */
    @POST("/stores/{storeName}/products/{sku}/tryon")
    Object addTryonRequest(
            @Path("storeName") String storeName,
            @Path("sku") String sku,
            @QueryMap(encoded = true) Map<String, String> stringMap,
            Continuation<? super Response<TryOnRequests>> continuation
    );

    @GET("/stores/{storeName}/tryonrequests/{storeLocationID}/userID/{userID}")
    Object getTryonRequests(
            @Path("storeName") String storeName,
            @Path("storeLocationID") String storeLocationID,
            @Path("userID") String userID,
            Continuation<? super Response<TryOnRequests>> continuation
    );
}
