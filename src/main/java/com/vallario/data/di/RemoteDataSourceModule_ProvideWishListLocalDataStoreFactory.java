/*
 * Supplies a WishListLocalDataStore that RemoteDataSourceModule.INSTANCE builds from an Android
 * Context and a WishListRemoteDataStore, so the local store receives a remote store at
 * construction. Both inputs come from providers resolved on each get().
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory implements Factory<WishListLocalDataStore> {
  private final Provider<Context> contextProvider;

  /**
   * Which remote store instance this yields depends on how it is bound, since this factory keeps
   * no instance of its own.
   */
  private final Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(Provider<Context> contextProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListLocalDataStore get() {
    // The context is resolved first, then the remote store. Each call reaches the module again.
    return provideWishListLocalDataStore(contextProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(contextProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListLocalDataStore provideWishListLocalDataStore(Context context,
      WishListRemoteDataStore wishListRemoteDataStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListLocalDataStore(context, wishListRemoteDataStore));
  }
}
