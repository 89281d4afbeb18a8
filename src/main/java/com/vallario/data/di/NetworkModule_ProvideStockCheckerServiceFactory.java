/*
 * Supplies a StockCheckerService to Dagger by taking a Retrofit from its provider and passing it
 * to NetworkModule.INSTANCE.provideStockCheckerService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StockCheckerService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStockCheckerServiceFactory implements Factory<StockCheckerService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStockCheckerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StockCheckerService get() {
    // Each get() asks the provider for a Retrofit and calls the module again, because no service
    // is stored here.
    return provideStockCheckerService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStockCheckerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStockCheckerServiceFactory(retrofitProvider);
  }

  public static StockCheckerService provideStockCheckerService(Retrofit retrofit) {
    // A null service returned by the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStockCheckerService(retrofit));
  }
}
