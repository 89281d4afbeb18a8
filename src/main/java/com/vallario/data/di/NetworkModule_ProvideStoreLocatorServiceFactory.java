/*
 * Supplies a StoreLocatorService to Dagger by resolving a Retrofit from the stored provider and
 * passing it to NetworkModule.INSTANCE.provideStoreLocatorService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StoreLocatorService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStoreLocatorServiceFactory implements Factory<StoreLocatorService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStoreLocatorServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreLocatorService get() {
    // The Retrofit is requested anew on each call, and this factory keeps no service between
    // calls.
    return provideStoreLocatorService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStoreLocatorServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStoreLocatorServiceFactory(retrofitProvider);
  }

  public static StoreLocatorService provideStoreLocatorService(Retrofit retrofit) {
    // The module's result is checked, so a null StoreLocatorService throws a NullPointerException
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStoreLocatorService(retrofit));
  }
}
