/*
 * Supplies an OrdersService to Dagger by resolving a Retrofit from its single provider and passing
 * it to NetworkModule.INSTANCE.provideOrdersService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.OrdersService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideOrdersServiceFactory implements Factory<OrdersService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOrdersServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdersService get() {
    // Nothing is cached here, so every get() asks the Retrofit provider again and calls the module
    // again.
    return provideOrdersService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrdersServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOrdersServiceFactory(retrofitProvider);
  }

  public static OrdersService provideOrdersService(Retrofit retrofit) {
    // A null OrdersService from the module throws a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrdersService(retrofit));
  }
}
