/*
 * Builds the OkHttpClient for Dagger from four Interceptor bindings and a TokenAuthenticator,
 * passing them to NetworkModule.INSTANCE.provideNonAuthOkHttp. The instance get() pulls one value
 * from each stored Provider and forwards them to the static provideNonAuthOkHttp, which can also
 * be called directly with ready values.
 */
package com.vallario.data.di;

import com.vallario.data.api.interceptors.TokenAuthenticator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNonAuthOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> commerceAuthInterceptorProvider;

  private final Provider<Interceptor> hawkInterceptorProvider;

  private final Provider<Interceptor> accessTokenAuthProvider;

  private final Provider<TokenAuthenticator> authenticatorProvider;

  public NetworkModule_ProvideNonAuthOkHttpFactory(Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider, Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider, Provider<TokenAuthenticator> authenticatorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
    this.hawkInterceptorProvider = hawkInterceptorProvider;
    this.accessTokenAuthProvider = accessTokenAuthProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right, so the logging provider is asked first and the
    // authenticator last. The factory keeps no result, so every get() call reaches all five
    // providers again and calls the module again.
    return provideNonAuthOkHttp(loggingInterceptorProvider.get(), commerceAuthInterceptorProvider.get(), hawkInterceptorProvider.get(), accessTokenAuthProvider.get(), authenticatorProvider.get());
  }

  public static NetworkModule_ProvideNonAuthOkHttpFactory create(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider, Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider, Provider<TokenAuthenticator> authenticatorProvider) {
    return new NetworkModule_ProvideNonAuthOkHttpFactory(loggingInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider, authenticatorProvider);
  }

  public static OkHttpClient provideNonAuthOkHttp(Interceptor loggingInterceptor,
      Interceptor commerceAuthInterceptor, Interceptor hawkInterceptor, Interceptor accessTokenAuth,
      TokenAuthenticator authenticator) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // consumers never receive a null client. The four Interceptor arguments share one type, so
    // swapping their order still compiles but wires the interceptors into the wrong slots.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNonAuthOkHttp(loggingInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth, authenticator));
  }
}
