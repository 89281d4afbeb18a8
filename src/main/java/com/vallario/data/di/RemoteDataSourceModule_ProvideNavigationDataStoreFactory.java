/*
 * Supplies the NavigationDataStore from RemoteDataSourceModule.INSTANCE, which takes no inputs,
 * through one shared factory instance.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.navigation.NavigationDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideNavigationDataStoreFactory implements Factory<NavigationDataStore> {
  @Override
  public NavigationDataStore get() {
    return provideNavigationDataStore();
  }

  public static RemoteDataSourceModule_ProvideNavigationDataStoreFactory create() {
    // The holder class loads on the first use of create(), so JVM class initialisation builds the
    // single factory lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDataStore provideNavigationDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideNavigationDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideNavigationDataStoreFactory();
  }
}
