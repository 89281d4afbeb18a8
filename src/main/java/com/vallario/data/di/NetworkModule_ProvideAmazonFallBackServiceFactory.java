package com.vallario.data.di;

import com.vallario.data.api.services.AmazonHomeContentService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAmazonFallBackServiceFactory implements c_2<AmazonHomeContentService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAmazonFallBackServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AmazonHomeContentService get() {
    return provideAmazonFallBackService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAmazonFallBackServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAmazonFallBackServiceFactory(retrofitProvider);
  }

  public static AmazonHomeContentService provideAmazonFallBackService(Retrofit retrofit) {
    // The service is built by NetworkModule and passed through f_2.d.
    return f_2.d(NetworkModule.INSTANCE.provideAmazonFallBackService(retrofit));
  }
}
