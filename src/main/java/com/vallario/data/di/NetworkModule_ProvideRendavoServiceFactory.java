package com.vallario.data.di;

import com.vallario.data.api.services.RendavoService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds RendavoService through NetworkModule from whatever Retrofit the provider returns on each
 * get(). The provider passed to create alone decides which Retrofit that is.
 */
public final class NetworkModule_ProvideRendavoServiceFactory implements Factory<RendavoService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRendavoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RendavoService get() {
    return provideRendavoService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRendavoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRendavoServiceFactory(retrofitProvider);
  }

  public static RendavoService provideRendavoService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRendavoService(retrofit));
  }
}
