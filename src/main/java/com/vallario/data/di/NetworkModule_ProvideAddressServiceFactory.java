/*
 * Dagger factory that turns a Retrofit instance into an AddressService by delegating to
 * NetworkModule. Each get() asks the provider for a Retrofit and calls the module again, so the
 * factory itself caches nothing.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.AddressService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAddressServiceFactory implements Factory<AddressService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    return provideAddressService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAddressServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAddressServiceFactory(retrofitProvider);
  }

  // A null from the module throws NullPointerException here rather than reaching the injection
  // site.
  public static AddressService provideAddressService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAddressService(retrofit));
  }
}
