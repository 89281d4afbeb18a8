package com.vallario.data.di;

import com.vallario.data.api.services.CartService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCartServiceFactory implements c_2<CartService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCartServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    // Each call fetches the Retrofit and returns whatever the module builds from it.
    return provideCartService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCartServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCartServiceFactory(retrofitProvider);
  }

  public static CartService provideCartService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideCartService(retrofit));
  }
}
