/*
 * Builds TokenAuthenticator instances for Dagger. The factory holds three providers. Each get()
 * call pulls a value from every provider and passes them to newInstance, which calls the
 * TokenAuthenticator constructor in a fixed argument order. create only wraps the providers, so no
 * dependency is fetched until get runs.
 */
package com.vallario.data.api.interceptors;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public TokenAuthenticator_Factory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Providers are resolved on every call, not once at construction. Whether the same repository
    // or store instance is reused therefore depends on each provider's own scoping.
    return newInstance(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new TokenAuthenticator_Factory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build an authenticator directly,
   * without providers. The argument order must match the TokenAuthenticator constructor.
   */
  public static TokenAuthenticator newInstance(FasciaConfigRepository fasciaConfigRepository,
      CustomerDataStore customerDataStore, CustomerAuthDataSource customerAuthDataSource) {
    return new TokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource);
  }
}
