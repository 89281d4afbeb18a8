/*
 * Turns a Retrofit taken from its provider into a CustomerAuthService through
 * NetworkModule.INSTANCE.provideCustomerAuthService. Each get() asks the provider again and calls
 * the module anew. Whether the same instance is reused therefore depends on the provider and the
 * module, not on this class.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CustomerAuthService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCustomerAuthServiceFactory implements Factory<CustomerAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerAuthService get() {
    return provideCustomerAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerAuthServiceFactory(retrofitProvider);
  }

  public static CustomerAuthService provideCustomerAuthService(Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCustomerAuthService(retrofit));
  }
}
