/*
 * Supplies a NetworkStatus made by NetworkModule.INSTANCE.provideNetworkStatus from an Android
 * Context read from contextProvider. Each get() reads the Context anew and calls the module again,
 * keeping nothing.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.NetworkStatus;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNetworkStatusFactory implements Factory<NetworkStatus> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkStatusFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkStatus(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStatusFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStatusFactory(contextProvider);
  }

  public static NetworkStatus provideNetworkStatus(Context context) {
    // A null NetworkStatus from the module throws a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkStatus(context));
  }
}
