package com.vallario.data.repositories.stores;

import nw.a_2;

import uv.c_2;

/**
 * Depends on the interface types StoresDataSource and StoresDataStore, so any implementation of
 * each can be supplied.
 */
public final class StoresRepositoryDefault_Factory implements c_2<StoresRepositoryDefault> {
  private final a_2<StoresDataSource> storesDataSourceProvider;

  private final a_2<StoresDataStore> storesDataStoreProvider;

  public StoresRepositoryDefault_Factory(a_2<StoresDataSource> storesDataSourceProvider,
      a_2<StoresDataStore> storesDataStoreProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
    this.storesDataStoreProvider = storesDataStoreProvider;
  }

  @Override
  public StoresRepositoryDefault get() {
    // Each call reads both sources again, which produces a new repository per get().
    return newInstance(storesDataSourceProvider.get(), storesDataStoreProvider.get());
  }

  public static StoresRepositoryDefault_Factory create(
      a_2<StoresDataSource> storesDataSourceProvider,
      a_2<StoresDataStore> storesDataStoreProvider) {
    return new StoresRepositoryDefault_Factory(storesDataSourceProvider, storesDataStoreProvider);
  }

  public static StoresRepositoryDefault newInstance(StoresDataSource storesDataSource,
      StoresDataStore storesDataStore) {
    return new StoresRepositoryDefault(storesDataSource, storesDataStore);
  }
}
