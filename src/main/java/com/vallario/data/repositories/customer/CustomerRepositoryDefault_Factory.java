package com.vallario.data.repositories.customer;

import nw.a_2;

import uv.c_2;

/**
 * Wires the repository from the two data sources and the local store; each get() creates a new
 * repository.
 */
public final class CustomerRepositoryDefault_Factory implements c_2<CustomerRepositoryDefault> {
  private final a_2<CustomerDataSource> customerDataSourceProvider;

  private final a_2<CustomerAuthDataSource> customerAuthDataSourceProvider;

  private final a_2<CustomerDataStore> customerDataStoreProvider;

  public CustomerRepositoryDefault_Factory(a_2<CustomerDataSource> customerDataSourceProvider,
      a_2<CustomerAuthDataSource> customerAuthDataSourceProvider,
      a_2<CustomerDataStore> customerDataStoreProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
  }

  @Override
  public CustomerRepositoryDefault get() {
    // The order is data source, auth data source, data store, matching the constructor. All three
    // types differ, so a swap fails to compile.
    return newInstance(customerDataSourceProvider.get(), customerAuthDataSourceProvider.get(), customerDataStoreProvider.get());
  }

  public static CustomerRepositoryDefault_Factory create(
      a_2<CustomerDataSource> customerDataSourceProvider,
      a_2<CustomerAuthDataSource> customerAuthDataSourceProvider,
      a_2<CustomerDataStore> customerDataStoreProvider) {
    return new CustomerRepositoryDefault_Factory(customerDataSourceProvider, customerAuthDataSourceProvider, customerDataStoreProvider);
  }

  public static CustomerRepositoryDefault newInstance(CustomerDataSource customerDataSource,
      CustomerAuthDataSource customerAuthDataSource, CustomerDataStore customerDataStore) {
    return new CustomerRepositoryDefault(customerDataSource, customerAuthDataSource, customerDataStore);
  }
}
