/*
 * Builds an OkHttpClient for Dagger from two interceptors, a logging one and a social wall auth
 * one, through NetworkModule.INSTANCE.provideSocialWallAuthOkHttp. get() resolves both providers
 * and calls the static method, which can also be used directly.
 */
package com.vallario.data.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSocialWallAuthOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> socialWallAuthInterceptorProvider;

  public NetworkModule_ProvideSocialWallAuthOkHttpFactory(Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> socialWallAuthInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.socialWallAuthInterceptorProvider = socialWallAuthInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both arguments have type Interceptor, so only their position tells them apart. The logging
    // provider is resolved first and passed first.
    return provideSocialWallAuthOkHttp(loggingInterceptorProvider.get(), socialWallAuthInterceptorProvider.get());
  }

  public static NetworkModule_ProvideSocialWallAuthOkHttpFactory create(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> socialWallAuthInterceptorProvider) {
    return new NetworkModule_ProvideSocialWallAuthOkHttpFactory(loggingInterceptorProvider, socialWallAuthInterceptorProvider);
  }

  public static OkHttpClient provideSocialWallAuthOkHttp(Interceptor loggingInterceptor,
      Interceptor socialWallAuthInterceptor) {
    // A null client from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSocialWallAuthOkHttp(loggingInterceptor, socialWallAuthInterceptor));
  }
}
