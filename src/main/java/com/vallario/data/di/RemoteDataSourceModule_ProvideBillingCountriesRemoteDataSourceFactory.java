/*
 * Supplies a CountriesDataSource from RemoteDataSourceModule.INSTANCE, built from a
 * CountriesService, a NetworkStatus and a FasciaConfigRepository. The constructor and create()
 * only store the three providers. get() reads them and forwards the values to the static
 * provideBillingCountriesRemoteDataSource, which returns the module's result after a non-null
 * check.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory implements Factory<CountriesDataSource> {
  private final Provider<CountriesService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(
      Provider<CountriesService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CountriesDataSource get() {
    // The three providers are read on each call, left to right, so a provider that builds fresh
    // objects gives every data source its own service, status and config instances.
    return provideBillingCountriesRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory create(
      Provider<CountriesService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CountriesDataSource provideBillingCountriesRemoteDataSource(
      CountriesService service, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, stopping
    // a missing data source at creation time rather than at first use.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideBillingCountriesRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
