/*
 * Supplies an AddressRepository by passing an AddressDataSource and an AddressDataStore, each
 * drawn from its provider, to RepositoryModule.INSTANCE. The factory only stores the providers.
 * Every get() resolves them again and asks the module for a repository.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.data.repositories.address.AddressDataStore;
import com.vallario.domain.repositories.AddressRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<AddressDataSource> addressDataSourceProvider;

  private final Provider<AddressDataStore> addressDataStoreProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(
      Provider<AddressDataSource> addressDataSourceProvider,
      Provider<AddressDataStore> addressDataStoreProvider) {
    this.addressDataSourceProvider = addressDataSourceProvider;
    this.addressDataStoreProvider = addressDataStoreProvider;
  }

  @Override
  public AddressRepository get() {
    // The data source is resolved before the data store, following left-to-right argument
    // evaluation. If either provider throws, the exception propagates from get() before the module
    // is reached.
    return provideAddressRepository(addressDataSourceProvider.get(), addressDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(
      Provider<AddressDataSource> addressDataSourceProvider,
      Provider<AddressDataStore> addressDataStoreProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(addressDataSourceProvider, addressDataStoreProvider);
  }

  public static AddressRepository provideAddressRepository(AddressDataSource addressDataSource,
      AddressDataStore addressDataStore) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAddressRepository(addressDataSource, addressDataStore));
  }
}
