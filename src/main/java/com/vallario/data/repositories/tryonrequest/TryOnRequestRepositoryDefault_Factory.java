package com.vallario.data.repositories.tryonrequest;

import nw.a_2;

import uv.c_2;

/**
 * Pairs a data source with a data store. Both are typed by their interfaces, so any implementation
 * can be supplied.
 */
public final class TryOnRequestRepositoryDefault_Factory implements c_2<TryOnRequestRepositoryDefault> {
  private final a_2<TryOnRequestDataSource> tryOnRequestDataSourceProvider;

  private final a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public TryOnRequestRepositoryDefault_Factory(
      a_2<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.tryOnRequestDataSourceProvider = tryOnRequestDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepositoryDefault get() {
    // No instance is kept: two get() calls give two repositories, each with freshly fetched
    // dependencies.
    return newInstance(tryOnRequestDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static TryOnRequestRepositoryDefault_Factory create(
      a_2<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new TryOnRequestRepositoryDefault_Factory(tryOnRequestDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepositoryDefault newInstance(
      TryOnRequestDataSource tryOnRequestDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return new TryOnRequestRepositoryDefault(tryOnRequestDataSource, tryOnRequestDataStore);
  }
}
