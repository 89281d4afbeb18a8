/*
 * Builds a LiveSearchService by taking a Retrofit from its provider and calling
 * NetworkModule.INSTANCE.provideLiveSearchService with it. get() and the static method end in the
 * same module call. The static one skips the provider for callers that already hold a Retrofit.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.LiveSearchService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLiveSearchServiceFactory implements Factory<LiveSearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLiveSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveSearchService get() {
    return provideLiveSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLiveSearchServiceFactory(retrofitProvider);
  }

  public static LiveSearchService provideLiveSearchService(Retrofit retrofit) {
    // A null from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLiveSearchService(retrofit));
  }
}
