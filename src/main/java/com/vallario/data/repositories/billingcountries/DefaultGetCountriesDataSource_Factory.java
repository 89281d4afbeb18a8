package com.vallario.data.repositories.billingcountries;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import nw.a_2;

import uv.c_2;

/**
 * Unlike the address and brand factories, network status comes before the service here. Keep the
 * fields, create and newInstance in the same order as the DefaultGetCountriesDataSource
 * constructor.
 */
public final class DefaultGetCountriesDataSource_Factory implements c_2<DefaultGetCountriesDataSource> {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<CountriesService> serviceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public DefaultGetCountriesDataSource_Factory(a_2<NetworkStatus> networkStatusProvider,
      a_2<CountriesService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public DefaultGetCountriesDataSource get() {
    // Each get() resolves all three providers and builds a new data source.
    return newInstance(networkStatusProvider.get(), serviceProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static DefaultGetCountriesDataSource_Factory create(
      a_2<NetworkStatus> networkStatusProvider, a_2<CountriesService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new DefaultGetCountriesDataSource_Factory(networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static DefaultGetCountriesDataSource newInstance(NetworkStatus networkStatus,
      CountriesService service, FasciaConfigRepository fasciaConfigRepository) {
    return new DefaultGetCountriesDataSource(networkStatus, service, fasciaConfigRepository);
  }
}
