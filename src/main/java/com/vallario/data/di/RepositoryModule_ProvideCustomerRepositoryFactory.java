/*
 * Supplies a CustomerRepository that RepositoryModule.INSTANCE builds from three inputs: a
 * CustomerDataSource, a CustomerDataStore and a CustomerAuthDataSource. The constructor and
 * create() only keep the three providers. get() resolves them in that order and passes them to the
 * static provideCustomerRepository, which rejects a null result.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.CustomerRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final Provider<CustomerDataSource> customerDataSourceProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  /**
   * Provider of the auth data source, the third and last argument of the module method.
   */
  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public RepositoryModule_ProvideCustomerRepositoryFactory(
      Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public CustomerRepository get() {
    // Left-to-right evaluation resolves the data source, then the store, then the auth source. If
    // one provider throws, the later ones are not called and the module is not reached.
    return provideCustomerRepository(customerDataSourceProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(
      Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(customerDataSourceProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static CustomerRepository provideCustomerRepository(
      CustomerDataSource customerDataSource, CustomerDataStore customerDataStore,
      CustomerAuthDataSource customerAuthDataSource) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCustomerRepository(customerDataSource, customerDataStore, customerAuthDataSource));
  }
}
