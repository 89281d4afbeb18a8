/*
 * Supplies a SocialWallDataStore that needs no dependencies. It calls
 * RemoteDataSourceModule.INSTANCE.provideSocialWallDataStore on each get() and shares one factory
 * instance across all create() calls.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.socialwall.SocialWallDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideSocialWallDataStoreFactory implements Factory<SocialWallDataStore> {
  @Override
  public SocialWallDataStore get() {
    // The module is invoked on every get(), so whether callers share one store depends on the
    // module or its scope, not on this factory.
    return provideSocialWallDataStore();
  }

  public static RemoteDataSourceModule_ProvideSocialWallDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialWallDataStore provideSocialWallDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideSocialWallDataStore());
  }

  /**
   * Class initialization of this holder builds the single factory once, on first access from
   * create().
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideSocialWallDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideSocialWallDataStoreFactory();
  }
}
