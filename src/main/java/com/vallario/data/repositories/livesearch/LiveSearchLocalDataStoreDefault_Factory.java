/*
 * Dagger factory that builds a LiveSearchLocalDataStoreDefault from an Android Context taken from
 * its provider.
 */
package com.vallario.data.repositories.livesearch;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LiveSearchLocalDataStoreDefault_Factory implements Factory<LiveSearchLocalDataStoreDefault> {
  private final Provider<Context> contextProvider;

  public LiveSearchLocalDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStoreDefault get() {
    // The Context is fetched on every call, and which Context it is depends on the provider bound
    // to it.
    return newInstance(contextProvider.get());
  }

  public static LiveSearchLocalDataStoreDefault_Factory create(Provider<Context> contextProvider) {
    return new LiveSearchLocalDataStoreDefault_Factory(contextProvider);
  }

  public static LiveSearchLocalDataStoreDefault newInstance(Context context) {
    return new LiveSearchLocalDataStoreDefault(context);
  }
}
