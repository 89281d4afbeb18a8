package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.NetworkStatus;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Needs only a Context, which is fetched from contextProvider on every get() and handed to
 * NetworkModule.provideNetworkStatus.
 */
public final class NetworkModule_ProvideNetworkStatusFactory implements c_2<NetworkStatus> {
  private final a_2<Context> contextProvider;

  public NetworkModule_ProvideNetworkStatusFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkStatus(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStatusFactory create(
      a_2<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStatusFactory(contextProvider);
  }

  public static NetworkStatus provideNetworkStatus(Context context) {
    return f_2.d(NetworkModule.INSTANCE.provideNetworkStatus(context));
  }
}
