/*
 * Fetches the brand list for a channel. The path has no leading slash, so Retrofit resolves it
 * under the base URL's own path instead of at the host root.
 */
package com.privirio.meshcommercesdk.retrofit.service.brandlist;

import branddata.BrandList2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BrandListService {
    @GET("brands")
    Call<BrandList2> getBrandList(
            @Query("channel") String channelCode
    );
}
