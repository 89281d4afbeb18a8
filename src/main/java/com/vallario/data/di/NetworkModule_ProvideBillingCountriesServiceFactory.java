package com.vallario.data.di;

import com.vallario.data.api.services.CountriesService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideBillingCountriesServiceFactory implements c_2<CountriesService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBillingCountriesServiceFactory(
      a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountriesService get() {
    return provideBillingCountriesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBillingCountriesServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBillingCountriesServiceFactory(retrofitProvider);
  }

  public static CountriesService provideBillingCountriesService(Retrofit retrofit) {
    // Built by NetworkModule, then passed through f_2.d.
    return f_2.d(NetworkModule.INSTANCE.provideBillingCountriesService(retrofit));
  }
}
