/*
 * Supplies the WishListRepository binding by pulling a data source, a local data store and a
 * remote data store from three providers and passing them to RepositoryModule's provider method.
 * get() resolves each provider on every call and funnels into the static
 * provideWishListRepository, so the null check there covers both the injected path and direct
 * calls.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;
import com.vallario.domain.repositories.WishListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideWishListRepositoryFactory implements Factory<WishListRepository> {
  private final Provider<WishListDataSource> wishListDataSourceProvider;

  private final Provider<WishListLocalDataStore> wishListLocalDataStoreProvider;

  private final Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RepositoryModule_ProvideWishListRepositoryFactory(
      Provider<WishListDataSource> wishListDataSourceProvider,
      Provider<WishListLocalDataStore> wishListLocalDataStoreProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.wishListDataSourceProvider = wishListDataSourceProvider;
    this.wishListLocalDataStoreProvider = wishListLocalDataStoreProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  /**
   * The providers are asked in data source, local store, remote store order. This factory keeps no
   * result, so each call reaches the module again.
   */
  @Override
  public WishListRepository get() {
    return provideWishListRepository(wishListDataSourceProvider.get(), wishListLocalDataStoreProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  /**
   * create() only wraps the three providers; nothing is resolved until get() runs.
   */
  public static RepositoryModule_ProvideWishListRepositoryFactory create(
      Provider<WishListDataSource> wishListDataSourceProvider,
      Provider<WishListLocalDataStore> wishListLocalDataStoreProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RepositoryModule_ProvideWishListRepositoryFactory(wishListDataSourceProvider, wishListLocalDataStoreProvider, wishListRemoteDataStoreProvider);
  }

  /**
   * Both get() and direct callers go through this method, so checkNotNullFromProvides is applied
   * to the module's result either way.
   */
  public static WishListRepository provideWishListRepository(
      WishListDataSource wishListDataSource, WishListLocalDataStore wishListLocalDataStore,
      WishListRemoteDataStore wishListRemoteDataStore) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here
    // rather than letting null reach an injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideWishListRepository(wishListDataSource, wishListLocalDataStore, wishListRemoteDataStore));
  }
}
