/*
 * Supplies a ProductDataSource from a ProductService, a NetworkStatus and a
 * FasciaConfigRepository. get() resolves all three from their providers on every call and forwards
 * them to RemoteDataSourceModule.INSTANCE.provideProductRemoteDataSource. Unlike the payment
 * factories, the service comes first in both the fields and the module call. Keeping the argument
 * order aligned with the module's signature matters when that signature changes. The factory keeps
 * no result, so repeated get() calls invoke the module each time.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory implements Factory<ProductDataSource> {
  private final Provider<ProductService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(
      Provider<ProductService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataSource get() {
    // Resolution order here is service, network status, then fascia config, matching the module
    // method's parameters.
    return provideProductRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory create(
      Provider<ProductService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static ProductDataSource provideProductRemoteDataSource(ProductService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // Throws a NullPointerException if the module returns null, so a product source obtained
    // through this path is never null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
