package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.w_2;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Shares its output type w_2 and its single FasciaConfigRepository input with the Haw interceptor
 * factory. Swapping the two at a wiring site would still compile.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements c_2<w_2> {
  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public w_2 get() {
    return provideHttpLoggingInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static w_2 provideHttpLoggingInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    return f_2.d(NetworkModule.INSTANCE.provideHttpLoggingInterceptor(fasciaConfigRepository));
  }
}
