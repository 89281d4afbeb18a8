package com.vallario.data.di;

import com.vallario.data.api.services.HomeContentService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Accepts any Retrofit provider. Nothing here ties it to
 * NetworkModule_ProvideHomeContentRetrofitFactory, so that pairing is decided where create is
 * called.
 */
public final class NetworkModule_ProvideHomeContentServiceFactory implements c_2<HomeContentService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHomeContentServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeContentService get() {
    return provideHomeContentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHomeContentServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHomeContentServiceFactory(retrofitProvider);
  }

  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideHomeContentService(retrofit));
  }
}
