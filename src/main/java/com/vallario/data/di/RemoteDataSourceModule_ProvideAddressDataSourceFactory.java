/*
 * Supplies an AddressDataSource by passing an AddressService, a NetworkStatus and a
 * FasciaConfigRepository to RemoteDataSourceModule.INSTANCE. The providers are kept unread until
 * get() is called, and get() then feeds one value from each into the static
 * provideAddressDataSource. That static method also works on its own with plain arguments, and it
 * rejects a null result from the module with a NullPointerException.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideAddressDataSourceFactory implements Factory<AddressDataSource> {
  private final Provider<AddressService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideAddressDataSourceFactory(
      Provider<AddressService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public AddressDataSource get() {
    // Every call reads each provider once, in argument order, and builds through the module again;
    // any sharing of the result depends on the providers and the module, not on this class.
    return provideAddressDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideAddressDataSourceFactory create(
      Provider<AddressService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideAddressDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static AddressDataSource provideAddressDataSource(AddressService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideAddressDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
