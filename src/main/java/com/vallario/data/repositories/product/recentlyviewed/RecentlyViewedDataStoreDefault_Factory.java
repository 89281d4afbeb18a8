/*
 * Builds RecentlyViewedDataStoreDefault objects for Dagger from a provider of the Android Context.
 * Each get() asks the provider for a Context and passes it to newInstance, so every call returns a
 * new store object and the factory itself caches nothing.
 */
package com.vallario.data.repositories.product.recentlyviewed;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecentlyViewedDataStoreDefault_Factory implements Factory<RecentlyViewedDataStoreDefault> {
  private final Provider<Context> contextProvider;

  public RecentlyViewedDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStoreDefault get() {
    return newInstance(contextProvider.get());
  }

  public static RecentlyViewedDataStoreDefault_Factory create(Provider<Context> contextProvider) {
    return new RecentlyViewedDataStoreDefault_Factory(contextProvider);
  }

  public static RecentlyViewedDataStoreDefault newInstance(Context context) {
    return new RecentlyViewedDataStoreDefault(context);
  }
}
