/*
 * Produces an okhttp3 Interceptor by resolving a FasciaConfigRepository and passing it to
 * NetworkModule.INSTANCE.provideHttpLoggingInterceptor, which takes the repository as its only
 * input. No interceptor is kept, so each get() resolves the provider and builds through the module
 * again.
 */
package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Shares its output type Interceptor and its single FasciaConfigRepository input with the Haw interceptor
 * factory. Swapping the two at a wiring site would still compile.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // The repository is fetched at call time, not at construction, so it is whatever the provider
    // returns when the interceptor is requested.
    return provideHttpLoggingInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideHttpLoggingInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHttpLoggingInterceptor(fasciaConfigRepository));
  }
}
