package com.vallario.data.di;

import com.vallario.data.api.services.GetTheLookService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Takes any Retrofit provider. Several factories produce Retrofit, so the one for
 * GetTheLookService is chosen where create is called, not here.
 */
public final class NetworkModule_ProvideGetTheLookServiceFactory implements c_2<GetTheLookService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGetTheLookServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetTheLookService get() {
    return provideGetTheLookService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGetTheLookServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGetTheLookServiceFactory(retrofitProvider);
  }

  public static GetTheLookService provideGetTheLookService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideGetTheLookService(retrofit));
  }
}
