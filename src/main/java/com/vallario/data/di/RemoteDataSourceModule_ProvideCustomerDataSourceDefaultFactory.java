/*
 * Supplies a CustomerDataSource by passing a CustomerService, a NetworkStatus and a
 * FasciaConfigRepository to RemoteDataSourceModule.INSTANCE. Construction stores the three
 * providers without reading them. get() fetches a value from each and delegates to the static
 * provideCustomerDataSourceDefault, which also accepts concrete arguments directly. Before the
 * module's result is returned, it is checked to be non-null.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory implements Factory<CustomerDataSource> {
  private final Provider<CustomerService> customerServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(
      Provider<CustomerService> customerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CustomerDataSource get() {
    // Each call reads every provider once, left to right, and runs the module method again; this
    // factory never holds on to a built data source.
    return provideCustomerDataSourceDefault(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory create(
      Provider<CustomerService> customerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CustomerDataSource provideCustomerDataSourceDefault(CustomerService customerService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // When the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository));
  }
}
