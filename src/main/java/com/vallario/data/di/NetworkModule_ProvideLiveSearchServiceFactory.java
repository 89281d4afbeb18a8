package com.vallario.data.di;

import com.vallario.data.api.services.LiveSearchService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Any Retrofit provider satisfies the constructor, so whether LiveSearchService uses the
 * live-search Retrofit is fixed where create is called, not here.
 */
public final class NetworkModule_ProvideLiveSearchServiceFactory implements c_2<LiveSearchService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLiveSearchServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveSearchService get() {
    return provideLiveSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLiveSearchServiceFactory(retrofitProvider);
  }

  public static LiveSearchService provideLiveSearchService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideLiveSearchService(retrofit));
  }
}
