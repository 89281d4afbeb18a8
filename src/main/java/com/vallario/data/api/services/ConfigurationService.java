/*
 * Fetches store-level app settings. getLatestVersion sends the caller's version string and gets
 * back a VersionUpdate. getAppConfiguration returns the device configuration entries as a list.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConfigurationService {
  @GET("/stores/{storeName}/updates")
  Object getLatestVersion(@Path("storeName") String storeName,
                          @Query("version") String version,
                          @Query("channel") String channel,
                          Continuation<? super Response<VersionUpdate>> continuation);

  /**
   * Only storeName and channel are sent, so the same list comes back whatever version the caller
   * runs.
   */
  @GET("/stores/{storeName}/deviceConfigurations")
  Object getAppConfiguration(@Path("storeName") String storeName,
                             @Query("channel") String channel,
                             Continuation<? super Response<List<ConfigurationsItem>>> continuation);
}
