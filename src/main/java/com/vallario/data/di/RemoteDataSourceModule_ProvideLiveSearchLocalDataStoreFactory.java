/*
 * Supplies the LiveSearchLocalDataStore by passing an Android Context to
 * RemoteDataSourceModule.INSTANCE. The context provider is held unresolved until get() runs.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory implements Factory<LiveSearchLocalDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStore get() {
    // Each call requests a new store from the module and fetches the context from its provider
    // again. A null result throws a NullPointerException inside the static method instead of being
    // returned.
    return provideLiveSearchLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(contextProvider);
  }

  public static LiveSearchLocalDataStore provideLiveSearchLocalDataStore(Context context) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchLocalDataStore(context));
  }
}
