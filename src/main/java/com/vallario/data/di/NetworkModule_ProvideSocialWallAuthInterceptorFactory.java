/*
 * Creates an OkHttp Interceptor for Dagger from a FasciaConfigRepository, delegating the work to
 * NetworkModule.INSTANCE.provideSocialWallAuthInterceptor.
 */
package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSocialWallAuthInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideSocialWallAuthInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // The repository is obtained only when get() runs, so constructing this factory or calling
    // create does not resolve it. Each call makes a new module call and keeps nothing.
    return provideSocialWallAuthInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideSocialWallAuthInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideSocialWallAuthInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideSocialWallAuthInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // A null interceptor from the module is rejected here with a NullPointerException, so the
    // OkHttp clients that receive it never get a null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSocialWallAuthInterceptor(fasciaConfigRepository));
  }
}
