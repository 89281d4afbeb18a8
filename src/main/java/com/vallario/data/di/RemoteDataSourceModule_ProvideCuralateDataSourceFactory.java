/*
 * Supplies a CuralateDataSource from RemoteDataSourceModule.INSTANCE, built from a NetworkStatus,
 * a FasciaConfigRepository and a CuralateService. The constructor and create() only keep the
 * providers. get() reads one value from each and forwards them to the static
 * provideCuralateDataSource. That method refuses a null result from the module by throwing a
 * NullPointerException.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CuralateService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.curalate.CuralateDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCuralateDataSourceFactory implements Factory<CuralateDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CuralateService> curalateServiceProvider;

  public RemoteDataSourceModule_ProvideCuralateDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CuralateService> curalateServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.curalateServiceProvider = curalateServiceProvider;
  }

  @Override
  public CuralateDataSource get() {
    // Every call reads the three providers left to right and asks the module for another data
    // source; whether the result is shared is up to the module and its providers.
    return provideCuralateDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), curalateServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCuralateDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CuralateService> curalateServiceProvider) {
    return new RemoteDataSourceModule_ProvideCuralateDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, curalateServiceProvider);
  }

  public static CuralateDataSource provideCuralateDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CuralateService curalateService) {
    // The static form lets callers who already hold the three dependencies get the same
    // non-null-checked result without going through providers.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCuralateDataSource(networkStatus, fasciaConfigRepository, curalateService));
  }
}
