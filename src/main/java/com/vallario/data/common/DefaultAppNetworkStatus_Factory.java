package com.vallario.data.common;

import android.content.Context;

import nw.a_2;

import uv.c_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultAppNetworkStatus_Factory implements c_2<DefaultAppNetworkStatus> {
  private final a_2<Context> contextProvider;

  public DefaultAppNetworkStatus_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAppNetworkStatus get() {
    // The Context is fetched on each call and newInstance always constructs a new object, so
    // nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static DefaultAppNetworkStatus_Factory create(a_2<Context> contextProvider) {
    return new DefaultAppNetworkStatus_Factory(contextProvider);
  }

  public static DefaultAppNetworkStatus newInstance(Context context) {
    return new DefaultAppNetworkStatus(context);
  }
}
