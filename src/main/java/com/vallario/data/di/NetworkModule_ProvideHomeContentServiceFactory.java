/*
 * Maps a Retrofit from retrofitProvider to a HomeContentService through
 * NetworkModule.INSTANCE.provideHomeContentService. Nothing in this class ties the provider to the
 * home-content Retrofit factory, so whoever calls create decides which Retrofit the service is
 * built on.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.HomeContentService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHomeContentServiceFactory implements Factory<HomeContentService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHomeContentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeContentService get() {
    return provideHomeContentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHomeContentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHomeContentServiceFactory(retrofitProvider);
  }

  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHomeContentService(retrofit));
  }
}
