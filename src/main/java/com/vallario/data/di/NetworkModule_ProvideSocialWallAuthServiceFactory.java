/*
 * Supplies a SocialWallService to Dagger by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideSocialWallAuthService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.SocialWallService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSocialWallAuthServiceFactory implements Factory<SocialWallService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSocialWallAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SocialWallService get() {
    // Which Retrofit arrives depends on how the component binds this provider. The factory neither
    // chooses nor caches one and asks again on each call.
    return provideSocialWallAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideSocialWallAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSocialWallAuthServiceFactory(retrofitProvider);
  }

  public static SocialWallService provideSocialWallAuthService(Retrofit retrofit) {
    // A null service from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSocialWallAuthService(retrofit));
  }
}
