package com.vallario.data.di;

import com.vallario.data.api.services.GiftCardService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * The constructor stores the provider without calling it, so no Retrofit is requested until get()
 * asks for GiftCardService.
 */
public final class NetworkModule_ProvideGiftCardServiceFactory implements c_2<GiftCardService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGiftCardServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    return provideGiftCardService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGiftCardServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGiftCardServiceFactory(retrofitProvider);
  }

  public static GiftCardService provideGiftCardService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideGiftCardService(retrofit));
  }
}
