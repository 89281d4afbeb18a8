/*
 * Supplies NavigationDataStoreDefault, which needs no dependencies. create() returns one shared
 * factory from InstanceHolder, initialised on first use, yet get() builds a new data store on
 * every call.
 */
package com.vallario.data.repositories.navigation;

import dagger.internal.Factory;

public final class NavigationDataStoreDefault_Factory implements Factory<NavigationDataStoreDefault> {
  @Override
  public NavigationDataStoreDefault get() {
    return newInstance();
  }

  public static NavigationDataStoreDefault_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDataStoreDefault newInstance() {
    return new NavigationDataStoreDefault();
  }

  private static final class InstanceHolder {
    private static final NavigationDataStoreDefault_Factory INSTANCE = new NavigationDataStoreDefault_Factory();
  }
}
