/*
 * Dagger factory for SocialWallNavigationTypeAdapter: get() and newInstance() each build a new
 * adapter, and create() returns the one factory held by InstanceHolder, which the JVM initialises
 * lazily and only once.
 */
package com.vallario.data.api.adapter;

import dagger.internal.Factory;

public final class SocialWallNavigationTypeAdapter_Factory implements Factory<SocialWallNavigationTypeAdapter> {
  @Override
  public SocialWallNavigationTypeAdapter get() {
    return newInstance();
  }

  public static SocialWallNavigationTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialWallNavigationTypeAdapter newInstance() {
    return new SocialWallNavigationTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final SocialWallNavigationTypeAdapter_Factory INSTANCE = new SocialWallNavigationTypeAdapter_Factory();
  }
}
