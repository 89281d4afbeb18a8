/*
 * Supplies a WishListRemoteDataStore that RemoteDataSourceModule.INSTANCE builds without any
 * inputs, so the factory keeps no providers and one shared factory object serves every caller.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory implements Factory<WishListRemoteDataStore> {
  @Override
  public WishListRemoteDataStore get() {
    return provideWishListRemoteDataStore();
  }

  public static RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory create() {
    // Returns the single holder-owned instance rather than allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static WishListRemoteDataStore provideWishListRemoteDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListRemoteDataStore());
  }

  /**
   * The JVM initializes this nested class once, on first access, so the shared factory is only
   * created when create() is first called.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory();
  }
}
