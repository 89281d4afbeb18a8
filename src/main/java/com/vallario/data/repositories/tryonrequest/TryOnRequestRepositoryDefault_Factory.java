/*
 * Supplies TryOnRequestRepositoryDefault through Dagger's Factory interface and wires it to the
 * data-source and data-store interfaces rather than to concrete classes. Each get() resolves both
 * providers and passes them to newInstance. Which implementations the repository receives
 * therefore depends only on what the graph binds to those interfaces.
 */
package com.vallario.data.repositories.tryonrequest;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TryOnRequestRepositoryDefault_Factory implements Factory<TryOnRequestRepositoryDefault> {
  private final Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider;

  private final Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public TryOnRequestRepositoryDefault_Factory(
      Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.tryOnRequestDataSourceProvider = tryOnRequestDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepositoryDefault get() {
    // Both providers are resolved on each call, and the results go to newInstance in constructor
    // order: data source first, data store second.
    return newInstance(tryOnRequestDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static TryOnRequestRepositoryDefault_Factory create(
      Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new TryOnRequestRepositoryDefault_Factory(tryOnRequestDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepositoryDefault newInstance(
      TryOnRequestDataSource tryOnRequestDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return new TryOnRequestRepositoryDefault(tryOnRequestDataSource, tryOnRequestDataStore);
  }
}
