/*
 * Supplies a HomeDataSource built from two content services, a FasciaConfigRepository and a
 * NetworkStatus, all handed to RemoteDataSourceModule.INSTANCE. The four providers are stored at
 * construction and resolved only inside get(), in the order the fields are declared. The static
 * provide method is the single route to the module. get() uses it, callers that already hold the
 * four instances can use it too, and it refuses a null result.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideHomeDataSourceFactory implements Factory<HomeDataSource> {
  private final Provider<HomeContentService> homeContentServiceProvider;

  private final Provider<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideHomeDataSourceFactory(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public HomeDataSource get() {
    // Every call resolves all four providers and builds a new HomeDataSource, keeping nothing
    // between calls. The content services are fetched before the fascia config and the network
    // status.
    return provideHomeDataSource(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideHomeDataSourceFactory create(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideHomeDataSourceFactory(homeContentServiceProvider, amazonHomeContentServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  /**
   * The first parameter, named service, receives the HomeContentService. The two service
   * parameters have different types, so the compiler catches any swap. A null return from the
   * module throws a NullPointerException here.
   */
  public static HomeDataSource provideHomeDataSource(HomeContentService service,
      AmazonHomeContentService amazonHomeContentService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideHomeDataSource(service, amazonHomeContentService, fasciaConfigRepository, networkStatus));
  }
}
