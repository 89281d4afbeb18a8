/*
 * Assembles DefaultAddressRepository from an AddressDataSource and an AddressDataStore taken from
 * two providers. get() resolves both and delegates to newInstance, which also serves callers that
 * already hold both objects.
 */
package com.vallario.data.repositories.address;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultAddressRepository_Factory implements Factory<DefaultAddressRepository> {
  private final Provider<AddressDataSource> dataSourceProvider;

  private final Provider<AddressDataStore> dataStoreProvider;

  public DefaultAddressRepository_Factory(Provider<AddressDataSource> dataSourceProvider,
      Provider<AddressDataStore> dataStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DefaultAddressRepository get() {
    // Both providers are resolved on every call, so the repository gets whatever the
    // AddressDataStore binding yields at that moment, shared or new.
    return newInstance(dataSourceProvider.get(), dataStoreProvider.get());
  }

  public static DefaultAddressRepository_Factory create(
      Provider<AddressDataSource> dataSourceProvider,
      Provider<AddressDataStore> dataStoreProvider) {
    return new DefaultAddressRepository_Factory(dataSourceProvider, dataStoreProvider);
  }

  public static DefaultAddressRepository newInstance(AddressDataSource dataSource,
      AddressDataStore dataStore) {
    return new DefaultAddressRepository(dataSource, dataStore);
  }
}
