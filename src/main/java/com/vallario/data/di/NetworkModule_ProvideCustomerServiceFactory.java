package com.vallario.data.di;

import com.vallario.data.api.services.CustomerService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Any Retrofit provider satisfies this constructor, so the compiler cannot tell which Retrofit
 * instance backs CustomerService. That choice is made where create is called.
 */
public final class NetworkModule_ProvideCustomerServiceFactory implements c_2<CustomerService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    return provideCustomerService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerServiceFactory(retrofitProvider);
  }

  public static CustomerService provideCustomerService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideCustomerService(retrofit));
  }
}
