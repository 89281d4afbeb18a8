package com.vallario.data.di;

import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.data.repositories.cart.CartDataStore;
import com.vallario.domain.repositories.CartRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the CartRepository from a CartDataSource and a CartDataStore.
 */
public final class RepositoryModule_ProvideCartRepositoryFactory implements c_2<CartRepository> {
  private final a_2<CartDataSource> cartDataSourceProvider;

  private final a_2<CartDataStore> cartDataStoreProvider;

  public RepositoryModule_ProvideCartRepositoryFactory(
      a_2<CartDataSource> cartDataSourceProvider,
      a_2<CartDataStore> cartDataStoreProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartDataStoreProvider = cartDataStoreProvider;
  }

  @Override
  public CartRepository get() {
    // Both dependencies are fetched from their providers for each repository request, with the
    // data source first.
    return provideCartRepository(cartDataSourceProvider.get(), cartDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(
      a_2<CartDataSource> cartDataSourceProvider, a_2<CartDataStore> cartDataStoreProvider) {
    return new RepositoryModule_ProvideCartRepositoryFactory(cartDataSourceProvider, cartDataStoreProvider);
  }

  public static CartRepository provideCartRepository(CartDataSource cartDataSource,
      CartDataStore cartDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideCartRepository(cartDataSource, cartDataStore));
  }
}
