/*
 * Supplies a StoresDataSource from a StoreLocatorService, a NetworkStatus and a
 * FasciaConfigRepository. get() resolves the three providers on each call and passes the values,
 * service first, to RemoteDataSourceModule.INSTANCE.provideStoresRemoteDataSource. Construction
 * and create() only capture the providers. Resolution is deferred until a source is actually
 * requested. The static provide method gives the same result for callers that already hold the
 * three objects. It also rejects a null result from the module with a NullPointerException.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory implements Factory<StoresDataSource> {
  private final Provider<StoreLocatorService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(
      Provider<StoreLocatorService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public StoresDataSource get() {
    // Each call re-reads all three providers. Two calls return the same source only if the module
    // or the providers' scope arranges it.
    return provideStoresRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory create(
      Provider<StoreLocatorService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StoresDataSource provideStoresRemoteDataSource(StoreLocatorService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null returned by the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
