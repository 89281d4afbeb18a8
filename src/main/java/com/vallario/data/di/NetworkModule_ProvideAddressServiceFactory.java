package com.vallario.data.di;

import com.vallario.data.api.services.AddressService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAddressServiceFactory implements c_2<AddressService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAddressServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    // The Retrofit is fetched anew on each call, and the service is built from it by
    // NetworkModule.
    return provideAddressService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAddressServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAddressServiceFactory(retrofitProvider);
  }

  public static AddressService provideAddressService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideAddressService(retrofit));
  }
}
