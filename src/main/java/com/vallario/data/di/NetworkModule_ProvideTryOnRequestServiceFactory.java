/*
 * Supplies a TryOnRequestService to Dagger by resolving a Retrofit from its provider and passing
 * it to NetworkModule.INSTANCE.provideTryOnRequestService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.TryOnRequestService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTryOnRequestServiceFactory implements Factory<TryOnRequestService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTryOnRequestServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TryOnRequestService get() {
    // Every get() asks the Retrofit provider again and calls the module again, since the factory
    // holds only the provider.
    return provideTryOnRequestService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTryOnRequestServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTryOnRequestServiceFactory(retrofitProvider);
  }

  public static TryOnRequestService provideTryOnRequestService(Retrofit retrofit) {
    // The module's return value is null-checked, so a null service fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTryOnRequestService(retrofit));
  }
}
