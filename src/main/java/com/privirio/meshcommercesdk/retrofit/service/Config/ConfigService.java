/*
 * Retrofit interface for two store-scoped GET calls. The first fetches a LatestVersion from the
 * store's updates path, given a version string and channel. The second fetches the list of
 * ConfigEntry items for a channel. A null query argument is left out of the URL rather than sent
 * empty.
 */
package com.privirio.meshcommercesdk.retrofit.service.Config;

import app.config.ConfigEntry;
import app.config.LatestVersion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConfigService {

    @GET("/stores/{storeName}/updates")
    Call<LatestVersion> getLatestVersion(@Path("storeName") String storeName,
                                         @Query("version") String version,
                                         @Query("channel") String channelCode
    );

    @GET("/stores/{storeName}/deviceConfigurations")
    Call<List<ConfigEntry>> getAppConfiguration(@Path("storeName") String storeName,
                                                @Query("channel") String channelCode
    );

}
