/*
 * Constructs DefaultGetCountriesDataSource from a NetworkStatus, a CountriesService and a
 * FasciaConfigRepository, each from its own provider. create() only records the providers, and
 * get() resolves all three and passes them to newInstance. newInstance calls the constructor
 * directly and can be used when the objects are already at hand.
 */
package com.vallario.data.repositories.billingcountries;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGetCountriesDataSource_Factory implements Factory<DefaultGetCountriesDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CountriesService> serviceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public DefaultGetCountriesDataSource_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<CountriesService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public DefaultGetCountriesDataSource get() {
    // The order here is network status first, then service, then config. It differs from the
    // address factory's order and must match this constructor's parameters.
    return newInstance(networkStatusProvider.get(), serviceProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static DefaultGetCountriesDataSource_Factory create(
      Provider<NetworkStatus> networkStatusProvider, Provider<CountriesService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new DefaultGetCountriesDataSource_Factory(networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  /**
   * The arguments go to the constructor unchanged and without null checks.
   */
  public static DefaultGetCountriesDataSource newInstance(NetworkStatus networkStatus,
      CountriesService service, FasciaConfigRepository fasciaConfigRepository) {
    return new DefaultGetCountriesDataSource(networkStatus, service, fasciaConfigRepository);
  }
}
