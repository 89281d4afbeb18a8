/*
 * Builds LiveSearchRemoteDataSourceDefault instances for Dagger from the live search service, the
 * trending search service, the fascia config repository and network status. create wraps the four
 * providers, get resolves them and calls newInstance, and newInstance forwards the values to the
 * constructor. Unlike the gift card and home data source factories, no coroutine dispatcher is
 * supplied. A new data source is made on every get call.
 */
package com.vallario.data.repositories.livesearch;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LiveSearchRemoteDataSourceDefault_Factory implements Factory<LiveSearchRemoteDataSourceDefault> {
  private final Provider<LiveSearchService> liveSearchServiceProvider;

  private final Provider<TrendingSearchService> trendingSearchServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public LiveSearchRemoteDataSourceDefault_Factory(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.liveSearchServiceProvider = liveSearchServiceProvider;
    this.trendingSearchServiceProvider = trendingSearchServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public LiveSearchRemoteDataSourceDefault get() {
    // Each provider is asked for its value at call time, in constructor order. Network status is
    // passed last here, after the config repository.
    return newInstance(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static LiveSearchRemoteDataSourceDefault_Factory create(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new LiveSearchRemoteDataSourceDefault_Factory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  /**
   * Builds the data source directly from ready values. Keep the parameter order aligned with the
   * constructor if that signature changes.
   */
  public static LiveSearchRemoteDataSourceDefault newInstance(
      LiveSearchService liveSearchService, TrendingSearchService trendingSearchService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return new LiveSearchRemoteDataSourceDefault(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus);
  }
}
