package com.vallario.data.repositories.customer;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Builds CustomerDataSourceDefault and keeps no instance, so each get() returns a new one built
 * from the fields' current values.
 */
public final class CustomerDataSourceDefault_Factory implements c_2<CustomerDataSourceDefault> {
  private final a_2<CustomerService> customerServiceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public CustomerDataSourceDefault_Factory(a_2<CustomerService> customerServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CustomerDataSourceDefault get() {
    // The order is service, network status, fascia config, dispatcher, matching newInstance. The
    // Curalate factory puts network status first.
    return newInstance(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CustomerDataSourceDefault_Factory create(
      a_2<CustomerService> customerServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new CustomerDataSourceDefault_Factory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * All four parameter types differ, so a mismatched order fails to compile rather than silently
   * swapping values.
   */
  public static CustomerDataSourceDefault newInstance(CustomerService customerService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new CustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository, dispatcher);
  }
}
