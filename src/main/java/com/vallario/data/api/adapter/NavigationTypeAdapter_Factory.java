/*
 * Supplies NavigationTypeAdapter to Dagger; every get() returns a new instance, while create()
 * hands back the single factory that InstanceHolder creates on first use.
 */
package com.vallario.data.api.adapter;

import dagger.internal.Factory;

public final class NavigationTypeAdapter_Factory implements Factory<NavigationTypeAdapter> {
  @Override
  public NavigationTypeAdapter get() {
    return newInstance();
  }

  public static NavigationTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationTypeAdapter newInstance() {
    return new NavigationTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final NavigationTypeAdapter_Factory INSTANCE = new NavigationTypeAdapter_Factory();
  }
}
