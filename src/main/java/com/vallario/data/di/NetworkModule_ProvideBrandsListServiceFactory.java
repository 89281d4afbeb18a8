package com.vallario.data.di;

import com.vallario.data.api.services.BrandsListService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideBrandsListServiceFactory implements c_2<BrandsListService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBrandsListServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandsListService get() {
    // The Retrofit is fetched on each call before the module builds the service.
    return provideBrandsListService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBrandsListServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBrandsListServiceFactory(retrofitProvider);
  }

  public static BrandsListService provideBrandsListService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideBrandsListService(retrofit));
  }
}
