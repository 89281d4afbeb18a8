/*
 * Dagger factory for CustomerRepositoryDefault, joining the three customer pieces:
 * CustomerDataSource for customer operations, CustomerAuthDataSource for logins and
 * CustomerDataStore for held state. All three are typed as interfaces, so whichever
 * implementations are bound get injected.
 */
package com.vallario.data.repositories.customer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomerRepositoryDefault_Factory implements Factory<CustomerRepositoryDefault> {
  private final Provider<CustomerDataSource> customerDataSourceProvider;

  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  public CustomerRepositoryDefault_Factory(Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
  }

  @Override
  public CustomerRepositoryDefault get() {
    // Resolves all three providers on every call and builds a new repository from them.
    return newInstance(customerDataSourceProvider.get(), customerAuthDataSourceProvider.get(), customerDataStoreProvider.get());
  }

  public static CustomerRepositoryDefault_Factory create(
      Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider) {
    return new CustomerRepositoryDefault_Factory(customerDataSourceProvider, customerAuthDataSourceProvider, customerDataStoreProvider);
  }

  /**
   * Takes the dependencies in the constructor's order: data source, auth data source, then store;
   * the types differ, so a mix-up fails to compile.
   */
  public static CustomerRepositoryDefault newInstance(CustomerDataSource customerDataSource,
      CustomerAuthDataSource customerAuthDataSource, CustomerDataStore customerDataStore) {
    return new CustomerRepositoryDefault(customerDataSource, customerAuthDataSource, customerDataStore);
  }
}
