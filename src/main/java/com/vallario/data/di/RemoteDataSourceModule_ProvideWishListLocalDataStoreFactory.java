package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the WishListLocalDataStore, which the module builds from a Context and a
 * WishListRemoteDataStore.
 */
public final class RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory implements c_2<WishListLocalDataStore> {
  private final a_2<Context> contextProvider;

  private final a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(a_2<Context> contextProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListLocalDataStore get() {
    // A remote data store is requested on each get(), so whether local stores share one depends on
    // that provider and the module.
    return provideWishListLocalDataStore(contextProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory create(
      a_2<Context> contextProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(contextProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListLocalDataStore provideWishListLocalDataStore(Context context,
      WishListRemoteDataStore wishListRemoteDataStore) {
    return f_2.d(RemoteDataSourceModule.INSTANCE.provideWishListLocalDataStore(context, wishListRemoteDataStore));
  }
}
