package com.vallario.data.repositories.address;

import nw.a_2;

import uv.c_2;

/**
 * Pairs the address data source with the address store. Both are fetched from their providers on
 * each get(), so each call yields a separate DefaultAddressRepository.
 */
public final class DefaultAddressRepository_Factory implements c_2<DefaultAddressRepository> {
  private final a_2<AddressDataSource> dataSourceProvider;

  private final a_2<AddressDataStore> dataStoreProvider;

  public DefaultAddressRepository_Factory(a_2<AddressDataSource> dataSourceProvider,
      a_2<AddressDataStore> dataStoreProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DefaultAddressRepository get() {
    return newInstance(dataSourceProvider.get(), dataStoreProvider.get());
  }

  public static DefaultAddressRepository_Factory create(
      a_2<AddressDataSource> dataSourceProvider,
      a_2<AddressDataStore> dataStoreProvider) {
    return new DefaultAddressRepository_Factory(dataSourceProvider, dataStoreProvider);
  }

  /**
   * The data source comes first and the store second, matching the constructor.
   */
  public static DefaultAddressRepository newInstance(AddressDataSource dataSource,
      AddressDataStore dataStore) {
    return new DefaultAddressRepository(dataSource, dataStore);
  }
}
