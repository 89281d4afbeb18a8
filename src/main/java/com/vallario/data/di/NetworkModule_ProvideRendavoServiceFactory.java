package com.vallario.data.di;

import com.vallario.data.api.services.RendavoService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Builds RendavoService through NetworkModule from whatever Retrofit the provider returns on each
 * get(). The provider passed to create alone decides which Retrofit that is.
 */
public final class NetworkModule_ProvideRendavoServiceFactory implements c_2<RendavoService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRendavoServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RendavoService get() {
    return provideRendavoService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRendavoServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRendavoServiceFactory(retrofitProvider);
  }

  public static RendavoService provideRendavoService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideRendavoService(retrofit));
  }
}
