/*
 * Retrofit calls for typed search suggestions and for a store's trending phrases on a channel.
 */
package com.privirio.meshcommercesdk.retrofit.service.LiveSearch;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.search.PhraseList;
import app.search.SearchSuggestions;

public interface LiveSearchService {

    /**
     * The search text is a path segment, so Retrofit percent-encodes it, including any slash. This
     * path also lacks the /stores prefix used by the trending call.
     */
    @GET("/{storeName}/{query}")
    Call<SearchSuggestions> getLiveSearch(@Path("storeName") String storeName,
                                          @Path("query") String query
    );

    @GET("/stores/{storeName}/trendingsearches")
    Call<PhraseList> getTrendingItems(@Path("storeName") String storeName,
                                      @Query("channel") String channelId
    );

}
