package com.vallario.data.di;

import mx.w_2;
import mx.z_2;

import nw.a_2;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCuatomerAuthOkHttpFactory implements c_2<z_2> {
  // All four providers share the type w_2, so swapped arguments still compile.
  private final a_2<w_2> loggingInterceptorProvider;

  private final a_2<w_2> commerceAuthInterceptorProvider;

  private final a_2<w_2> hawkInterceptorProvider;

  private final a_2<w_2> accessTokenAuthProvider;

  public NetworkModule_ProvideCuatomerAuthOkHttpFactory(
      a_2<w_2> loggingInterceptorProvider,
      a_2<w_2> commerceAuthInterceptorProvider,
      a_2<w_2> hawkInterceptorProvider,
      a_2<w_2> accessTokenAuthProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
    this.hawkInterceptorProvider = hawkInterceptorProvider;
    this.accessTokenAuthProvider = accessTokenAuthProvider;
  }

  @Override
  public z_2 get() {
    // Providers are read in the order logging, commerce auth, hawk, access token, and that order
    // must match the module's parameters.
    return provideCuatomerAuthOkHttp(loggingInterceptorProvider.get(), commerceAuthInterceptorProvider.get(), hawkInterceptorProvider.get(), accessTokenAuthProvider.get());
  }

  public static NetworkModule_ProvideCuatomerAuthOkHttpFactory create(
      a_2<w_2> loggingInterceptorProvider,
      a_2<w_2> commerceAuthInterceptorProvider,
      a_2<w_2> hawkInterceptorProvider,
      a_2<w_2> accessTokenAuthProvider) {
    return new NetworkModule_ProvideCuatomerAuthOkHttpFactory(loggingInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider);
  }

  public static z_2 provideCuatomerAuthOkHttp(w_2 loggingInterceptor,
      w_2 commerceAuthInterceptor, w_2 hawkInterceptor,
      w_2 accessTokenAuth) {
    // Passes the interceptors positionally, so changing their order here silently changes which
    // one fills each role.
    return f_2.d(NetworkModule.INSTANCE.provideCuatomerAuthOkHttp(loggingInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth));
  }
}
