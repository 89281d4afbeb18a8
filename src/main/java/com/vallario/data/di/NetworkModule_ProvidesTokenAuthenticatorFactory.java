/*
 * Builds a TokenAuthenticator by handing a fascia config repository, a customer data store and a
 * customer auth data source to the shared NetworkModule.INSTANCE. The three providers are stored
 * at construction and read only when get() runs, so no dependency is created until a
 * TokenAuthenticator is requested. get() pulls one value from each provider and passes them to the
 * static providesTokenAuthenticator, which callers can also use directly with ready-made
 * arguments.
 */
package com.vallario.data.di;

import com.vallario.data.api.interceptors.TokenAuthenticator;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public NetworkModule_ProvidesTokenAuthenticatorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Each call fetches the three dependencies left to right in argument order and asks the module
    // for a new result; this factory caches nothing itself.
    return providesTokenAuthenticator(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static NetworkModule_ProvidesTokenAuthenticatorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new NetworkModule_ProvidesTokenAuthenticatorFactory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static TokenAuthenticator providesTokenAuthenticator(
      FasciaConfigRepository fasciaConfigRepository, CustomerDataStore customerDataStore,
      CustomerAuthDataSource customerAuthDataSource) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here, so
    // a null never reaches the code that asked for the authenticator.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesTokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource));
  }
}
