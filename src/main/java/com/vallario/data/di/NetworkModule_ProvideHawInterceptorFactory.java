package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields a Interceptor built from FasciaConfigRepository. The HTTP-logging factory yields the same type
 * from the same input, so only the choice of factory separates the two.
 */
public final class NetworkModule_ProvideHawInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHawInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideHawInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHawInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHawInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideHawInterceptor(FasciaConfigRepository fasciaConfigRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHawInterceptor(fasciaConfigRepository));
  }
}
