package com.vallario.data.di;

import com.vallario.data.api.services.CountiesService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCountiesServiceFactory implements c_2<CountiesService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCountiesServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountiesService get() {
    // The Retrofit is fetched on every call before the module builds the service.
    return provideCountiesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCountiesServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCountiesServiceFactory(retrofitProvider);
  }

  public static CountiesService provideCountiesService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideCountiesService(retrofit));
  }
}
