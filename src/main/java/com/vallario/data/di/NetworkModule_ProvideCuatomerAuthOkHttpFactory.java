/*
 * Dagger factory that builds an OkHttpClient from four Interceptors, named logging, commerce auth,
 * hawk and access token, by passing them to NetworkModule's provideCuatomerAuthOkHttp. get() pulls
 * one interceptor from each provider in field order and then delegates. A null client throws
 * NullPointerException.
 */
package com.vallario.data.di;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCuatomerAuthOkHttpFactory implements Factory<OkHttpClient> {
  // All four providers share the type Interceptor, so swapped arguments still compile.
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> commerceAuthInterceptorProvider;

  private final Provider<Interceptor> hawkInterceptorProvider;

  private final Provider<Interceptor> accessTokenAuthProvider;

  // Position fixes each role: logging first, then commerce auth, hawk and access token. create()
  // forwards the providers in that same order.
  public NetworkModule_ProvideCuatomerAuthOkHttpFactory(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider,
      Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
    this.hawkInterceptorProvider = hawkInterceptorProvider;
    this.accessTokenAuthProvider = accessTokenAuthProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved before the module is called.
    return provideCuatomerAuthOkHttp(loggingInterceptorProvider.get(), commerceAuthInterceptorProvider.get(), hawkInterceptorProvider.get(), accessTokenAuthProvider.get());
  }

  public static NetworkModule_ProvideCuatomerAuthOkHttpFactory create(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider,
      Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider) {
    return new NetworkModule_ProvideCuatomerAuthOkHttpFactory(loggingInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider);
  }

  // The order in which the interceptors are added to the client, and so which one runs first on
  // each request, is decided inside the module method, not here.
  public static OkHttpClient provideCuatomerAuthOkHttp(Interceptor loggingInterceptor,
      Interceptor commerceAuthInterceptor, Interceptor hawkInterceptor,
      Interceptor accessTokenAuth) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCuatomerAuthOkHttp(loggingInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth));
  }
}
