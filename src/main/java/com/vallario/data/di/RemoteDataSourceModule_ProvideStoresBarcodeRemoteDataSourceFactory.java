/*
 * Supplies a StoreBarcodeDataSource from a StoreBarcodeService and a NetworkStatus. Unlike the
 * other remote sources here, it takes no FasciaConfigRepository. get() fetches both values from
 * their providers each time and passes them to
 * RemoteDataSourceModule.INSTANCE.provideStoresBarcodeRemoteDataSource.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory implements Factory<StoreBarcodeDataSource> {
  private final Provider<StoreBarcodeService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(
      Provider<StoreBarcodeService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public StoreBarcodeDataSource get() {
    // Both providers are read on every call, service first, to match the module method's parameter
    // order.
    return provideStoresBarcodeRemoteDataSource(serviceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory create(
      Provider<StoreBarcodeService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(serviceProvider, networkStatusProvider);
  }

  public static StoreBarcodeDataSource provideStoresBarcodeRemoteDataSource(
      StoreBarcodeService service, NetworkStatus networkStatus) {
    // A null from the module becomes a NullPointerException rather than a null barcode source.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresBarcodeRemoteDataSource(service, networkStatus));
  }
}
