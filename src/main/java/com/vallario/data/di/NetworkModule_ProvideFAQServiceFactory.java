package com.vallario.data.di;

import com.vallario.data.api.services.FAQService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Each get() asks retrofitProvider again and builds the service through NetworkModule. Whether the
 * Retrofit is shared depends on that provider.
 */
public final class NetworkModule_ProvideFAQServiceFactory implements c_2<FAQService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFAQServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQService get() {
    return provideFAQService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFAQServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFAQServiceFactory(retrofitProvider);
  }

  public static FAQService provideFAQService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideFAQService(retrofit));
  }
}
