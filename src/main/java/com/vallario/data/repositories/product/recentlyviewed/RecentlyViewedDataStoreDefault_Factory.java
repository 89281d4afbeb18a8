package com.vallario.data.repositories.product.recentlyviewed;

import android.content.Context;

import nw.a_2;

import uv.c_2;

/**
 * Builds a RecentlyViewedDataStoreDefault from the held Context source. Nothing is cached here.
 */
public final class RecentlyViewedDataStoreDefault_Factory implements c_2<RecentlyViewedDataStoreDefault> {
  private final a_2<Context> contextProvider;

  public RecentlyViewedDataStoreDefault_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStoreDefault get() {
    // The Context is read on every call, so each get() returns a new store.
    return newInstance(contextProvider.get());
  }

  public static RecentlyViewedDataStoreDefault_Factory create(a_2<Context> contextProvider) {
    return new RecentlyViewedDataStoreDefault_Factory(contextProvider);
  }

  public static RecentlyViewedDataStoreDefault newInstance(Context context) {
    return new RecentlyViewedDataStoreDefault(context);
  }
}
