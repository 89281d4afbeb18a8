package com.vallario.data.di;

import com.vallario.data.api.services.CustomerAuthService;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * The Retrofit passed to create decides which setup CustomerAuthService runs on. Every Retrofit
 * factory yields the same type, so a wrong wiring still compiles.
 */
public final class NetworkModule_ProvideCustomerAuthServiceFactory implements c_2<CustomerAuthService> {
  private final a_2<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerAuthServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerAuthService get() {
    return provideCustomerAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerAuthServiceFactory(retrofitProvider);
  }

  public static CustomerAuthService provideCustomerAuthService(Retrofit retrofit) {
    return f_2.d(NetworkModule.INSTANCE.provideCustomerAuthService(retrofit));
  }
}
