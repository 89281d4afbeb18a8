/*
 * Returns the CountiesDataStore that RemoteDataSourceModule.INSTANCE creates without inputs,
 * rejecting a null from the module, so the factory itself needs no fields.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.counties.CountiesDataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCountiesDataStoreFactory implements Factory<CountiesDataStore> {
  @Override
  public CountiesDataStore get() {
    return provideCountiesDataStore();
  }

  public static RemoteDataSourceModule_ProvideCountiesDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountiesDataStore provideCountiesDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCountiesDataStore());
  }

  /**
   * The nested holder delays building the single shared factory until create() first touches it,
   * and the JVM guarantees that this happens once.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideCountiesDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideCountiesDataStoreFactory();
  }
}
