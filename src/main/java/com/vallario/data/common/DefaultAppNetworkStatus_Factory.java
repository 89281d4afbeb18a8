/*
 * Dagger factory that builds a DefaultAppNetworkStatus from a Context provider. Each get() fetches
 * a Context and constructs a new instance, and nothing is cached here.
 */
package com.vallario.data.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultAppNetworkStatus_Factory implements Factory<DefaultAppNetworkStatus> {
  private final Provider<Context> contextProvider;

  public DefaultAppNetworkStatus_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAppNetworkStatus get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultAppNetworkStatus_Factory create(Provider<Context> contextProvider) {
    return new DefaultAppNetworkStatus_Factory(contextProvider);
  }

  // The constructor result is returned directly, with no null check applied.
  public static DefaultAppNetworkStatus newInstance(Context context) {
    return new DefaultAppNetworkStatus(context);
  }
}
