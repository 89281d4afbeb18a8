/*
 * Hands out the BrandDataStore that RemoteDataSourceModule.INSTANCE builds with no arguments, so
 * the factory is stateless and every caller of create() gets one shared instance.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.brands.BrandDataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideBrandDataStoreFactory implements Factory<BrandDataStore> {
  @Override
  public BrandDataStore get() {
    return provideBrandDataStore();
  }

  public static RemoteDataSourceModule_ProvideBrandDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandDataStore provideBrandDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideBrandDataStore());
  }

  /**
   * Holding the instance in a nested class defers creating it until create() is first called, and
   * class initialization makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideBrandDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideBrandDataStoreFactory();
  }
}
