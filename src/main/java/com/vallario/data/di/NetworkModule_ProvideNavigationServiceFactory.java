/*
 * Returns a NavigationService made by NetworkModule.INSTANCE.provideNavigationService from the
 * Retrofit that retrofitProvider yields on each get(). The provider is its only field, so the
 * class holds no state between calls.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.NavigationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNavigationServiceFactory implements Factory<NavigationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNavigationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NavigationService get() {
    return provideNavigationService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNavigationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNavigationServiceFactory(retrofitProvider);
  }

  public static NavigationService provideNavigationService(Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNavigationService(retrofit));
  }
}
