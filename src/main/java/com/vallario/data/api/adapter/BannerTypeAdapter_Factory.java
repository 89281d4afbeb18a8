/*
 * Dagger factory for BannerTypeAdapter: get() builds a fresh adapter on each call through
 * newInstance(), and create() returns one shared factory held in InstanceHolder.
 */
package com.vallario.data.api.adapter;

import dagger.internal.Factory;

public final class BannerTypeAdapter_Factory implements Factory<BannerTypeAdapter> {
  @Override
  public BannerTypeAdapter get() {
    return newInstance();
  }

  public static BannerTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BannerTypeAdapter newInstance() {
    return new BannerTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final BannerTypeAdapter_Factory INSTANCE = new BannerTypeAdapter_Factory();
  }
}
