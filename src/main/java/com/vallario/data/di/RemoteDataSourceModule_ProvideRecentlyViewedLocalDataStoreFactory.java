/*
 * Supplies a RecentlyViewedDataStore built from an Android Context. get() fetches the Context from
 * its provider on every call and hands it to
 * RemoteDataSourceModule.INSTANCE.provideRecentlyViewedLocalDataStore.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory implements Factory<RecentlyViewedDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStore get() {
    // The Context is looked up per call, so whichever Context the provider currently yields is the
    // one the store receives.
    return provideRecentlyViewedLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(contextProvider);
  }

  public static RecentlyViewedDataStore provideRecentlyViewedLocalDataStore(Context context) {
    // checkNotNullFromProvides turns a null store from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRecentlyViewedLocalDataStore(context));
  }
}
