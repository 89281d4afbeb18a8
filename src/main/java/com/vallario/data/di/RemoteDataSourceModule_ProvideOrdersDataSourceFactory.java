/*
 * Supplies an OrdersDataSource by passing a NetworkStatus, a FasciaConfigRepository and an
 * OrdersService to RemoteDataSourceModule.INSTANCE. The constructor only keeps the providers.
 * get() resolves them in that order and routes the instances through the static provide method,
 * which rejects a null module result.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideOrdersDataSourceFactory implements Factory<OrdersDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<OrdersService> ordersServiceProvider;

  public RemoteDataSourceModule_ProvideOrdersDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<OrdersService> ordersServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public OrdersDataSource get() {
    // Every call requests a fresh OrdersDataSource and resolves all three providers again, so
    // scoping is left to whatever wraps this factory.
    return provideOrdersDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), ordersServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideOrdersDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<OrdersService> ordersServiceProvider) {
    return new RemoteDataSourceModule_ProvideOrdersDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, ordersServiceProvider);
  }

  public static OrdersDataSource provideOrdersDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, OrdersService ordersService) {
    // Throws a NullPointerException when the module returns null, so callers of this static method
    // never receive null either.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideOrdersDataSource(networkStatus, fasciaConfigRepository, ordersService));
  }
}
