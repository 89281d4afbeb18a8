/*
 * Supplies PaymentServices to Dagger by resolving a Retrofit from the stored provider and handing
 * it to NetworkModule.INSTANCE.providePaymentService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.PaymentServices;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidePaymentServiceFactory implements Factory<PaymentServices> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentServices get() {
    // The Retrofit is fetched at call time, not at construction, and no PaymentServices instance
    // is kept in this factory.
    return providePaymentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePaymentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  public static PaymentServices providePaymentService(Retrofit retrofit) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePaymentService(retrofit));
  }
}
