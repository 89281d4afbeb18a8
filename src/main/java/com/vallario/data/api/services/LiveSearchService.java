/*
 * Sends a live search as a GET whose path is the store name followed by the query text. The query
 * is an unencoded path value, so Retrofit escapes characters such as slashes within it.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.livesearch.LiveSearchResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LiveSearchService {
  @GET("/{storeName}/{query}")
  Object getLiveSearch(@Path("storeName") String storeName,
                       @Path("query") String query,
                       Continuation<? super Response<LiveSearchResult>> continuation);
}
