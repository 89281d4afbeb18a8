/*
 * Dagger factory for CustomerDataSourceDefault with four providers: the customer service, network
 * status, the fascia config repository and a coroutine dispatcher. create stores them, get
 * resolves each one on every call and passes the values to newInstance, and newInstance calls the
 * constructor directly.
 */
package com.vallario.data.repositories.customer;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomerDataSourceDefault_Factory implements Factory<CustomerDataSourceDefault> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Parameter order here puts the service first, unlike the Curalate factory, which starts with
   * network status; the types differ, so a mix-up fails to compile rather than misbehaving.
   */
  public CustomerDataSourceDefault_Factory(Provider<CustomerService> customerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CustomerDataSourceDefault get() {
    // Each call builds a new data source; only the bindings behind the providers decide whether
    // dependencies are shared between them.
    return newInstance(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CustomerDataSourceDefault_Factory create(
      Provider<CustomerService> customerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CustomerDataSourceDefault_Factory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets code that already holds the four dependencies build the data source without Providers.
   */
  public static CustomerDataSourceDefault newInstance(CustomerService customerService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new CustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository, dispatcher);
  }
}
