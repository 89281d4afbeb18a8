package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.w_2;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Yields a w_2 built from FasciaConfigRepository. The HTTP-logging factory yields the same type
 * from the same input, so only the choice of factory separates the two.
 */
public final class NetworkModule_ProvideHawInterceptorFactory implements c_2<w_2> {
  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHawInterceptorFactory(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public w_2 get() {
    return provideHawInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHawInterceptorFactory create(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHawInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static w_2 provideHawInterceptor(FasciaConfigRepository fasciaConfigRepository) {
    return f_2.d(NetworkModule.INSTANCE.provideHawInterceptor(fasciaConfigRepository));
  }
}
