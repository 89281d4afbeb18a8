/*
 * Builds StoresRepositoryDefault by combining a StoresDataSource and a StoresDataStore. Both are
 * requested as interfaces, so the implementations bound in the graph decide where store data comes
 * from. get() resolves the data source provider first, then the data store provider, and
 * constructs a new repository on each call.
 */
package com.vallario.data.repositories.stores;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoresRepositoryDefault_Factory implements Factory<StoresRepositoryDefault> {
  private final Provider<StoresDataSource> storesDataSourceProvider;

  private final Provider<StoresDataStore> storesDataStoreProvider;

  public StoresRepositoryDefault_Factory(Provider<StoresDataSource> storesDataSourceProvider,
      Provider<StoresDataStore> storesDataStoreProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
    this.storesDataStoreProvider = storesDataStoreProvider;
  }

  @Override
  public StoresRepositoryDefault get() {
    return newInstance(storesDataSourceProvider.get(), storesDataStoreProvider.get());
  }

  public static StoresRepositoryDefault_Factory create(
      Provider<StoresDataSource> storesDataSourceProvider,
      Provider<StoresDataStore> storesDataStoreProvider) {
    return new StoresRepositoryDefault_Factory(storesDataSourceProvider, storesDataStoreProvider);
  }

  /**
   * Takes both dependencies already resolved, source before store, which is the same order get()
   * uses.
   */
  public static StoresRepositoryDefault newInstance(StoresDataSource storesDataSource,
      StoresDataStore storesDataStore) {
    return new StoresRepositoryDefault(storesDataSource, storesDataStore);
  }
}
