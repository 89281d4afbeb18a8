package com.vallario.data.di;

import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;
import com.vallario.domain.repositories.WishListRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Builds the wish list repository from three inputs, each taken from its own provider on every
 * get() call.
 */
public final class RepositoryModule_ProvideWishListRepositoryFactory implements c_2<WishListRepository> {
  private final a_2<WishListDataSource> wishListDataSourceProvider;

  private final a_2<WishListLocalDataStore> wishListLocalDataStoreProvider;

  private final a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RepositoryModule_ProvideWishListRepositoryFactory(
      a_2<WishListDataSource> wishListDataSourceProvider,
      a_2<WishListLocalDataStore> wishListLocalDataStoreProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.wishListDataSourceProvider = wishListDataSourceProvider;
    this.wishListLocalDataStoreProvider = wishListLocalDataStoreProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListRepository get() {
    // The providers are read left to right (data source, local store, remote store), and that
    // order must match the module method's parameters.
    return provideWishListRepository(wishListDataSourceProvider.get(), wishListLocalDataStoreProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideWishListRepositoryFactory create(
      a_2<WishListDataSource> wishListDataSourceProvider,
      a_2<WishListLocalDataStore> wishListLocalDataStoreProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RepositoryModule_ProvideWishListRepositoryFactory(wishListDataSourceProvider, wishListLocalDataStoreProvider, wishListRemoteDataStoreProvider);
  }

  /**
   * Both get() and direct callers go through this method, so f_2.d is applied to the module's
   * result either way.
   */
  public static WishListRepository provideWishListRepository(
      WishListDataSource wishListDataSource, WishListLocalDataStore wishListLocalDataStore,
      WishListRemoteDataStore wishListRemoteDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideWishListRepository(wishListDataSource, wishListLocalDataStore, wishListRemoteDataStore));
  }
}
