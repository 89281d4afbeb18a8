/*
 * Builds AddressDataSourceDefault from an AddressService, a NetworkStatus and a
 * FasciaConfigRepository, each supplied by its own provider. create() stores the providers, and
 * get() resolves them and delegates to newInstance. newInstance just calls the constructor, so a
 * caller holding the three objects can skip the providers.
 */
package com.vallario.data.repositories.address;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddressDataSourceDefault_Factory implements Factory<AddressDataSourceDefault> {
  private final Provider<AddressService> addressServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public AddressDataSourceDefault_Factory(Provider<AddressService> addressServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.addressServiceProvider = addressServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public AddressDataSourceDefault get() {
    // Each call resolves all three providers and constructs a new data source. The argument order
    // must match the constructor's order: service, then network status, then config.
    return newInstance(addressServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static AddressDataSourceDefault_Factory create(
      Provider<AddressService> addressServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new AddressDataSourceDefault_Factory(addressServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  /**
   * No null checks happen here; the arguments go to the constructor as given.
   */
  public static AddressDataSourceDefault newInstance(AddressService addressService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return new AddressDataSourceDefault(addressService, networkStatus, fasciaConfigRepository);
  }
}
