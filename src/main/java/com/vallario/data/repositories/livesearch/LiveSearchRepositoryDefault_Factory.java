package com.vallario.data.repositories.livesearch;

import nw.a_2;

import uv.c_2;

/**
 * Combines the remote source with the local store. The repository receives them remote first,
 * local second.
 */
public final class LiveSearchRepositoryDefault_Factory implements c_2<LiveSearchRepositoryDefault> {
  private final a_2<LiveSearchRemoteDataSource> remoteDataSourceProvider;

  private final a_2<LiveSearchLocalDataStore> localDataStoreProvider;

  public LiveSearchRepositoryDefault_Factory(
      a_2<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      a_2<LiveSearchLocalDataStore> localDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
  }

  @Override
  public LiveSearchRepositoryDefault get() {
    // Both providers are queried on each call, so every get() produces a new repository. The
    // remote provider is resolved before the local one.
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get());
  }

  public static LiveSearchRepositoryDefault_Factory create(
      a_2<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      a_2<LiveSearchLocalDataStore> localDataStoreProvider) {
    return new LiveSearchRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider);
  }

  public static LiveSearchRepositoryDefault newInstance(
      LiveSearchRemoteDataSource remoteDataSource, LiveSearchLocalDataStore localDataStore) {
    return new LiveSearchRepositoryDefault(remoteDataSource, localDataStore);
  }
}
