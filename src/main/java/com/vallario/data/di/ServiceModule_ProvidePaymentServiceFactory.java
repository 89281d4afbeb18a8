/*
 * Hands out PaymentService by taking a Retrofit instance from its provider and passing it to
 * ServiceModule's provider method, with a non-null check on the result.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.PaymentService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    // The Retrofit provider is asked on each call, and no PaymentService is kept here, so repeated
    // get() calls reach ServiceModule again.
    return providePaymentService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePaymentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  /**
   * Whatever ServiceModule returns goes through checkNotNullFromProvides before it is handed back.
   */
  public static PaymentService providePaymentService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}
