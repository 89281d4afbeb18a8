/*
 * Supplies a TryOnRequestRepository by handing a TryOnRequestDataSource and a
 * TryOnRequestDataStore to RepositoryModule.INSTANCE. The TryOnRequestDataSource requested here is
 * the same type that the remote try-on factory in this package supplies.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;
import com.vallario.domain.repositories.TryOnRequestRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory implements Factory<TryOnRequestRepository> {
  /**
   * Provider of the data source passed first to the module; not resolved until get().
   */
  private final Provider<TryOnRequestDataSource> remoteDataSourceProvider;

  private final Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(
      Provider<TryOnRequestDataSource> remoteDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepository get() {
    // Resolves the data source, then the data store, and calls the module again on every
    // invocation.
    return provideDefaultTryOnRequestRepository(remoteDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory create(
      Provider<TryOnRequestDataSource> remoteDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(remoteDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepository provideDefaultTryOnRequestRepository(
      TryOnRequestDataSource remoteDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDefaultTryOnRequestRepository(remoteDataSource, tryOnRequestDataStore));
  }
}
