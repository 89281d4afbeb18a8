/*
 * Produces a CustomerService by reading one Retrofit from retrofitProvider and passing it to
 * NetworkModule.INSTANCE.provideCustomerService. The class stores no result, so calling get()
 * twice runs both the provider and the module method twice.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CustomerService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCustomerServiceFactory implements Factory<CustomerService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    return provideCustomerService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerServiceFactory(retrofitProvider);
  }

  public static CustomerService provideCustomerService(Retrofit retrofit) {
    // The Dagger precondition check rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCustomerService(retrofit));
  }
}
