/*
 * Produces a CartDataStore from RemoteDataSourceModule.INSTANCE using an Android Context. The
 * Context provider is read only when get() runs, and each call builds through the module again.
 * Unlike the stateless store factories, this one keeps a per-instance field, so create() returns a
 * new object rather than a shared one.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.cart.CartDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCartDataStoreFactory implements Factory<CartDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCartDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartDataStore get() {
    return provideCartDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCartDataStoreFactory(contextProvider);
  }

  public static CartDataStore provideCartDataStore(Context context) {
    // A null from the module triggers a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCartDataStore(context));
  }
}
