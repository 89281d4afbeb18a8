package com.vallario.data.di;

import com.vallario.data.repositories.customer.CustomerDataStore;

import mx.w_2;

import nw.a_2;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAccessTokenInterceptorFactory implements c_2<w_2> {
  private final a_2<CustomerDataStore> customerDataStoreProvider;

  public NetworkModule_ProvideAccessTokenInterceptorFactory(
      a_2<CustomerDataStore> customerDataStoreProvider) {
    this.customerDataStoreProvider = customerDataStoreProvider;
  }

  @Override
  public w_2 get() {
    // The CustomerDataStore is fetched from its provider on every call and then handed to the
    // module.
    return provideAccessTokenInterceptor(customerDataStoreProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenInterceptorFactory create(
      a_2<CustomerDataStore> customerDataStoreProvider) {
    return new NetworkModule_ProvideAccessTokenInterceptorFactory(customerDataStoreProvider);
  }

  public static w_2 provideAccessTokenInterceptor(CustomerDataStore customerDataStore) {
    // The result passes through f_2.d both here and through get().
    return f_2.d(NetworkModule.INSTANCE.provideAccessTokenInterceptor(customerDataStore));
  }
}
