/*
 * Fetches inspiration content for a store page. One call returns a collection and the other a
 * single inspiration. Both pass a caller-built map of extra query parameters.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GetTheLookService {
  /**
   * encoded is not set on the query map, so Retrofit escapes its entries and callers pass raw
   * values. A null key or value makes Retrofit reject the call.
   */
  @GET("/stores/{storeName}/inspirationcollections/{pageID}")
  Object getInspirationCollection(@Path("storeName") String storeName,
                                  @Path("pageID") String pageId,
                                  @QueryMap HashMap<String, String> queryMap,
                                  Continuation<? super Response<GetTheLookParent>> continuation);

  @GET("/stores/{storeName}/inspirations/{pageID}")
  Object getInspiration(@Path("storeName") String storeName,
                        @Path("pageID") String pageId,
                        @QueryMap HashMap<String, String> queryMap,
                        Continuation<? super Response<Inspiration>> continuation);
}
