/*
 * Supplies a CartDataSource from RemoteDataSourceModule.INSTANCE. It is built from five
 * dependencies: network status, fascia config, customer repository, cart service and app config.
 * Construction only stores the five providers. get() reads them and passes the values to the
 * static provideCartDataSource, which returns the module's result once it has passed a non-null
 * check. Because each dependency comes through its own provider, none of them is built until a
 * CartDataSource is requested.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCartDataSourceFactory implements Factory<CartDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideCartDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public CartDataSource get() {
    // All five providers are read on every call, left to right, so each provider's own behaviour
    // decides whether the cart data source shares instances with other consumers.
    return provideCartDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), customerRepositoryProvider.get(), cartServiceProvider.get(), appConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CartService> cartServiceProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCartDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, customerRepositoryProvider, cartServiceProvider, appConfigRepositoryProvider);
  }

  /**
   * The parameter order must match the module method's. Every parameter has a distinct type, so
   * swapping two of them fails to compile instead of misrouting a dependency.
   */
  public static CartDataSource provideCartDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CustomerRepository customerRepository,
      CartService cartService, AppConfigRepository appConfigRepository) {
    // If the module yields null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never receive a null cart data source.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCartDataSource(networkStatus, fasciaConfigRepository, customerRepository, cartService, appConfigRepository));
  }
}
