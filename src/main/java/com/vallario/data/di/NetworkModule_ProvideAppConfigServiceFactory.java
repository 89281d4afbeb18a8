package com.vallario.data.di;

import com.vallario.data.api.services.ConfigurationService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAppConfigServiceFactory implements c_2<ConfigurationService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAppConfigServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationService get() {
    // The Retrofit is fetched on every call, so the service depends on what the provider returns
    // each time.
    return provideAppConfigService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAppConfigServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppConfigServiceFactory(retrofitProvider);
  }

  public static ConfigurationService provideAppConfigService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideAppConfigService(retrofit));
  }
}
