/*
 * Supplies a CartRepository by combining a CartDataSource and a CartDataStore, each taken from its
 * provider, through RepositoryModule.INSTANCE.provideCartRepository.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.data.repositories.cart.CartDataStore;
import com.vallario.domain.repositories.CartRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  /**
   * Both providers stay unresolved until get(), so constructing the factory does not create the
   * cart source or store.
   */
  private final Provider<CartDataSource> cartDataSourceProvider;

  private final Provider<CartDataStore> cartDataStoreProvider;

  public RepositoryModule_ProvideCartRepositoryFactory(
      Provider<CartDataSource> cartDataSourceProvider,
      Provider<CartDataStore> cartDataStoreProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartDataStoreProvider = cartDataStoreProvider;
  }

  @Override
  public CartRepository get() {
    // Each invocation makes a fresh module call. This class keeps no instance, so any sharing of
    // the repository is not done here.
    return provideCartRepository(cartDataSourceProvider.get(), cartDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(
      Provider<CartDataSource> cartDataSourceProvider, Provider<CartDataStore> cartDataStoreProvider) {
    return new RepositoryModule_ProvideCartRepositoryFactory(cartDataSourceProvider, cartDataStoreProvider);
  }

  public static CartRepository provideCartRepository(CartDataSource cartDataSource,
      CartDataStore cartDataStore) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCartRepository(cartDataSource, cartDataStore));
  }
}
