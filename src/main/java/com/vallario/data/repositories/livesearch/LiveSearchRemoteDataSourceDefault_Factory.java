package com.vallario.data.repositories.livesearch;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import nw.a_2;

import uv.c_2;

/**
 * Unlike the gift card and home data source factories, no CoroutineDispatcher is supplied here.
 * The remote source gets two services, fascia config and network status.
 */
public final class LiveSearchRemoteDataSourceDefault_Factory implements c_2<LiveSearchRemoteDataSourceDefault> {
  private final a_2<LiveSearchService> liveSearchServiceProvider;

  private final a_2<TrendingSearchService> trendingSearchServiceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  public LiveSearchRemoteDataSourceDefault_Factory(
      a_2<LiveSearchService> liveSearchServiceProvider,
      a_2<TrendingSearchService> trendingSearchServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    this.liveSearchServiceProvider = liveSearchServiceProvider;
    this.trendingSearchServiceProvider = trendingSearchServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public LiveSearchRemoteDataSourceDefault get() {
    // Providers are queried on every call, in constructor order, so each get() returns a distinct
    // LiveSearchRemoteDataSourceDefault.
    return newInstance(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor.
   */
  public static LiveSearchRemoteDataSourceDefault_Factory create(
      a_2<LiveSearchService> liveSearchServiceProvider,
      a_2<TrendingSearchService> trendingSearchServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    return new LiveSearchRemoteDataSourceDefault_Factory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  /**
   * Direct construction from ready values. The parameter order must stay aligned with the
   * LiveSearchRemoteDataSourceDefault constructor.
   */
  public static LiveSearchRemoteDataSourceDefault newInstance(
      LiveSearchService liveSearchService, TrendingSearchService trendingSearchService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return new LiveSearchRemoteDataSourceDefault(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus);
  }
}
