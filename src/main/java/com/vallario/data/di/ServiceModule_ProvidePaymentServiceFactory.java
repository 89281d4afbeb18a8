package com.vallario.data.di;

import com.vallario.data.api.services.PaymentService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Produces PaymentService from the Retrofit instance in retrofitProvider, which is only asked for
 * it when get() runs.
 */
public final class ServiceModule_ProvidePaymentServiceFactory implements c_2<PaymentService> {
  private final a_2<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePaymentServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    return providePaymentService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePaymentServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  /**
   * Whatever ServiceModule returns goes through f_2.d before it is handed back.
   */
  public static PaymentService providePaymentService(Retrofit retrofit) {
    return f_2.d(ServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}
