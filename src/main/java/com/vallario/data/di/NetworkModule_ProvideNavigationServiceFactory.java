package com.vallario.data.di;

import com.vallario.data.api.services.NavigationService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Retrofit is requested only inside get(), so constructing this factory builds nothing. The
 * provider passed in fixes which Retrofit NavigationService uses.
 */
public final class NetworkModule_ProvideNavigationServiceFactory implements c_2<NavigationService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNavigationServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NavigationService get() {
    return provideNavigationService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNavigationServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNavigationServiceFactory(retrofitProvider);
  }

  public static NavigationService provideNavigationService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideNavigationService(retrofit));
  }
}
