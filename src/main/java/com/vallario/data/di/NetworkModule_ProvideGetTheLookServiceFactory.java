/*
 * Yields a GetTheLookService built by NetworkModule.INSTANCE.provideGetTheLookService from the
 * Retrofit its provider returns at call time. The provider given at construction fixes which
 * Retrofit that is, and the class keeps no other state.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.GetTheLookService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGetTheLookServiceFactory implements Factory<GetTheLookService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGetTheLookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetTheLookService get() {
    return provideGetTheLookService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGetTheLookServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGetTheLookServiceFactory(retrofitProvider);
  }

  public static GetTheLookService provideGetTheLookService(Retrofit retrofit) {
    // A null return from the module method surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGetTheLookService(retrofit));
  }
}
