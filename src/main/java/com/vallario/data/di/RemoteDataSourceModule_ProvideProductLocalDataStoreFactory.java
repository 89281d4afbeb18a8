/*
 * Supplies a ProductDataStore whose only input is a FasciaConfigRepository. On each get() it
 * fetches that repository from its provider and passes it to
 * RemoteDataSourceModule.INSTANCE.provideProductLocalDataStore.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideProductLocalDataStoreFactory implements Factory<ProductDataStore> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataStore get() {
    return provideProductLocalDataStore(fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductLocalDataStoreFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    // Each create() call returns a new factory wrapping the given provider. Nothing is cached
    // between factories.
    return new RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(fasciaConfigRepositoryProvider);
  }

  public static ProductDataStore provideProductLocalDataStore(
      FasciaConfigRepository fasciaConfigRepository) {
    // If the module method yields null, checkNotNullFromProvides throws instead of returning it.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductLocalDataStore(fasciaConfigRepository));
  }
}
