/*
 * Declares one Retrofit suspend GET that fetches a store's trending search list, with the store
 * name in the path. A null channel leaves the channel query parameter out of the URL.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.livesearch.TrendingList;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrendingSearchService {

    @GET(value = "/stores/{storeName}/trendingsearches")
    Object getTrendingItems(
            @Path(value = "storeName") String storeName,
            @Query("channel") String chanel,
            Continuation<? super Response<TrendingList>> continuation
    );
}
