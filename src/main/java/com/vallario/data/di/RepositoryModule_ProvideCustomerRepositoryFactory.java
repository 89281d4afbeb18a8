package com.vallario.data.di;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.CustomerRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the CustomerRepository, which needs a data source, a data store and an auth data
 * source.
 */
public final class RepositoryModule_ProvideCustomerRepositoryFactory implements c_2<CustomerRepository> {
  private final a_2<CustomerDataSource> customerDataSourceProvider;

  private final a_2<CustomerDataStore> customerDataStoreProvider;

  private final a_2<CustomerAuthDataSource> customerAuthDataSourceProvider;

  /**
   * The constructor takes the source, the store and the auth source in that order, and create()
   * and the static provide method keep the same order.
   */
  public RepositoryModule_ProvideCustomerRepositoryFactory(
      a_2<CustomerDataSource> customerDataSourceProvider,
      a_2<CustomerDataStore> customerDataStoreProvider,
      a_2<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public CustomerRepository get() {
    // All three providers are queried left to right on every call. If one throws, the later ones
    // are not called and no repository is built.
    return provideCustomerRepository(customerDataSourceProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(
      a_2<CustomerDataSource> customerDataSourceProvider,
      a_2<CustomerDataStore> customerDataStoreProvider,
      a_2<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(customerDataSourceProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static CustomerRepository provideCustomerRepository(
      CustomerDataSource customerDataSource, CustomerDataStore customerDataStore,
      CustomerAuthDataSource customerAuthDataSource) {
    return f_2.d(RepositoryModule.INSTANCE.provideCustomerRepository(customerDataSource, customerDataStore, customerAuthDataSource));
  }
}
