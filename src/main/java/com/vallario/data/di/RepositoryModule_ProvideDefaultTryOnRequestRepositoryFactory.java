package com.vallario.data.di;

import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;
import com.vallario.domain.repositories.TryOnRequestRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the TryOnRequestRepository from a TryOnRequestDataSource and a TryOnRequestDataStore.
 */
public final class RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory implements c_2<TryOnRequestRepository> {
  private final a_2<TryOnRequestDataSource> remoteDataSourceProvider;

  private final a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(
      a_2<TryOnRequestDataSource> remoteDataSourceProvider,
      a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepository get() {
    // The data source is requested before the store on each call. If the data source provider
    // throws, the store is never requested.
    return provideDefaultTryOnRequestRepository(remoteDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory create(
      a_2<TryOnRequestDataSource> remoteDataSourceProvider,
      a_2<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(remoteDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  /**
   * Callers that already hold both dependencies can build the repository here without any
   * providers.
   */
  public static TryOnRequestRepository provideDefaultTryOnRequestRepository(
      TryOnRequestDataSource remoteDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideDefaultTryOnRequestRepository(remoteDataSource, tryOnRequestDataStore));
  }
}
