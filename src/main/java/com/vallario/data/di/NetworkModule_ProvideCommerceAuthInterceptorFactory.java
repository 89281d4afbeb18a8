package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.w_2;

import nw.a_2;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCommerceAuthInterceptorFactory implements c_2<w_2> {
  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideCommerceAuthInterceptorFactory(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public w_2 get() {
    // The configuration repository is fetched from its provider on every call.
    return provideCommerceAuthInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideCommerceAuthInterceptorFactory create(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideCommerceAuthInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static w_2 provideCommerceAuthInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // The module result passes through f_2.d before it is returned.
    return f_2.d(NetworkModule.INSTANCE.provideCommerceAuthInterceptor(fasciaConfigRepository));
  }
}
