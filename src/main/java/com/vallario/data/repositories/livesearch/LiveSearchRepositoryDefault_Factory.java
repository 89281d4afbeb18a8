/*
 * Dagger factory that builds a LiveSearchRepositoryDefault by pairing a remote data source with a
 * local data store, each from its own provider. create stores both providers, get resolves them,
 * and newInstance calls the constructor with the remote source first.
 */
package com.vallario.data.repositories.livesearch;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LiveSearchRepositoryDefault_Factory implements Factory<LiveSearchRepositoryDefault> {
  private final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<LiveSearchLocalDataStore> localDataStoreProvider;

  public LiveSearchRepositoryDefault_Factory(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
  }

  @Override
  public LiveSearchRepositoryDefault get() {
    // Both dependencies are resolved on every call, so each repository gets whatever instances the
    // providers return at that moment.
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get());
  }

  public static LiveSearchRepositoryDefault_Factory create(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataStoreProvider) {
    return new LiveSearchRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider);
  }

  public static LiveSearchRepositoryDefault newInstance(
      LiveSearchRemoteDataSource remoteDataSource, LiveSearchLocalDataStore localDataStore) {
    return new LiveSearchRepositoryDefault(remoteDataSource, localDataStore);
  }
}
