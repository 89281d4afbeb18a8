/*
 * Supplies the GetTheLookDataStore that RemoteDataSourceModule.INSTANCE builds without any inputs,
 * shared through one lazily created factory instance.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.getthelook.GetTheLookDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory implements Factory<GetTheLookDataStore> {
  @Override
  public GetTheLookDataStore get() {
    return provideGetTheLookDataStore();
  }

  public static RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTheLookDataStore provideGetTheLookDataStore() {
    // Each call asks the module again, so the factory itself never caches the store, and a null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGetTheLookDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory();
  }
}
