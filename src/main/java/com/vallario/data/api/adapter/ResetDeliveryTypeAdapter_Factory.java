/*
 * Dagger factory producing a new ResetDeliveryTypeAdapter per get() call; the factory itself is a
 * lazy singleton, since InstanceHolder is initialised only when create() first reads it.
 */
package com.vallario.data.api.adapter;

import dagger.internal.Factory;

public final class ResetDeliveryTypeAdapter_Factory implements Factory<ResetDeliveryTypeAdapter> {
  @Override
  public ResetDeliveryTypeAdapter get() {
    return newInstance();
  }

  public static ResetDeliveryTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResetDeliveryTypeAdapter newInstance() {
    return new ResetDeliveryTypeAdapter();
  }

  private static final class InstanceHolder {
    private static final ResetDeliveryTypeAdapter_Factory INSTANCE = new ResetDeliveryTypeAdapter_Factory();
  }
}
