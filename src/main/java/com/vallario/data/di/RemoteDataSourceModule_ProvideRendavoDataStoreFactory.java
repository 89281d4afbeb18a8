/*
 * Supplies the RendavoDataStore from RemoteDataSourceModule.INSTANCE with no inputs, through a
 * single lazily created factory instance.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.rendavo.RendavoDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideRendavoDataStoreFactory implements Factory<RendavoDataStore> {
  @Override
  public RendavoDataStore get() {
    return provideRendavoDataStore();
  }

  public static RemoteDataSourceModule_ProvideRendavoDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RendavoDataStore provideRendavoDataStore() {
    // The factory caches nothing: each get() asks the module again, and a null result throws a
    // NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideRendavoDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideRendavoDataStoreFactory();
  }
}
