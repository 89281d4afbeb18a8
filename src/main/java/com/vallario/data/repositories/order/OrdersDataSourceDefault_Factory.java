/*
 * Builds OrdersDataSourceDefault for Dagger from providers of the fascia config repository,
 * network status, the orders service and a coroutine dispatcher. The constructor and create() only
 * keep the providers. get() resolves them and passes the instances to newInstance, which calls the
 * data source constructor.
 */
package com.vallario.data.repositories.order;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrdersDataSourceDefault_Factory implements Factory<OrdersDataSourceDefault> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<OrdersService> ordersServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OrdersDataSourceDefault_Factory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<OrdersService> ordersServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.ordersServiceProvider = ordersServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OrdersDataSourceDefault get() {
    // Unlike the navigation and Rendavo data source factories, this one passes the config
    // repository first and network status second, mirroring this constructor. Swapping them would
    // not compile because the two types differ.
    return newInstance(fasciaConfigRepositoryProvider.get(), networkStatusProvider.get(), ordersServiceProvider.get(), dispatcherProvider.get());
  }

  public static OrdersDataSourceDefault_Factory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<OrdersService> ordersServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OrdersDataSourceDefault_Factory(fasciaConfigRepositoryProvider, networkStatusProvider, ordersServiceProvider, dispatcherProvider);
  }

  /**
   * Takes already-resolved instances, so it can construct the data source without any providers.
   */
  public static OrdersDataSourceDefault newInstance(
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus,
      OrdersService ordersService, CoroutineDispatcher dispatcher) {
    return new OrdersDataSourceDefault(fasciaConfigRepository, networkStatus, ordersService, dispatcher);
  }
}
