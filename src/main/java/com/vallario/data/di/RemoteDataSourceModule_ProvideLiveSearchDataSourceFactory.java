/*
 * Supplies a LiveSearchRemoteDataSource by giving RemoteDataSourceModule.INSTANCE a
 * LiveSearchService, a TrendingSearchService, a FasciaConfigRepository and a NetworkStatus. The
 * constructor only stores the four providers, so building the factory creates none of the
 * dependencies. get() resolves them in parameter order and routes the instances through the static
 * provide method. That method also serves callers that already have the dependencies in hand, and
 * it turns a null module result into an exception.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory implements Factory<LiveSearchRemoteDataSource> {
  private final Provider<LiveSearchService> liveSearchServiceProvider;

  private final Provider<TrendingSearchService> trendingSearchServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(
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
  public LiveSearchRemoteDataSource get() {
    // Each call resolves live search, trending search, fascia config and network status in that
    // order and returns a new data source. The factory caches nothing, so every injection point
    // that asks for one gets a separate instance unless something wraps this factory.
    return provideLiveSearchDataSource(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory create(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static LiveSearchRemoteDataSource provideLiveSearchDataSource(
      LiveSearchService liveSearchService, TrendingSearchService trendingSearchService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, which
    // keeps a null out of every consumer of this binding.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchDataSource(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus));
  }
}
