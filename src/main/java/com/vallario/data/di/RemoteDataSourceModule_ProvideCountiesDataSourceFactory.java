/*
 * Supplies a CountiesDataSource by passing a NetworkStatus, a FasciaConfigRepository and a
 * CountiesService to RemoteDataSourceModule.INSTANCE. The three providers are stored untouched at
 * construction. get() reads them and delegates to the static provideCountiesDataSource, which
 * callers can also use with concrete values. The module's return value must be non-null, or a
 * NullPointerException is thrown before it leaves this class.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCountiesDataSourceFactory implements Factory<CountiesDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CountiesService> countiesServiceProvider;

  public RemoteDataSourceModule_ProvideCountiesDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CountiesService> countiesServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.countiesServiceProvider = countiesServiceProvider;
  }

  @Override
  public CountiesDataSource get() {
    // Providers are read in argument order on every call, and the module runs each time; this
    // class keeps no previously built data source.
    return provideCountiesDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), countiesServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCountiesDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CountiesService> countiesServiceProvider) {
    return new RemoteDataSourceModule_ProvideCountiesDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, countiesServiceProvider);
  }

  public static CountiesDataSource provideCountiesDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CountiesService countiesService) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCountiesDataSource(networkStatus, fasciaConfigRepository, countiesService));
  }
}
