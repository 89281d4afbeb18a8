package com.vallario.data.di;

import com.vallario.data.api.services.CuralateService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCuralateServiceFactory implements c_2<CuralateService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCuralateServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CuralateService get() {
    return provideCuralateService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCuralateServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCuralateServiceFactory(retrofitProvider);
  }

  public static CuralateService provideCuralateService(Retrofit retrofit) {
    // Built by NetworkModule, then passed through f_2.d.
    return f_2.d(NetworkModule.INSTANCE.provideCuralateService(retrofit));
  }
}
