/*
 * Dagger factory that supplies the OkHttp Interceptor that NetworkModule builds from a
 * CustomerDataStore. get() takes a store from its provider and hands it to the module method. If
 * the module returns null, checkNotNullFromProvides throws NullPointerException instead of
 * returning it.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.customer.CustomerDataStore;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAccessTokenInterceptorFactory implements Factory<Interceptor> {
  // The customer store is fetched again on each get(). The bound type is plain Interceptor, the
  // same type the commerce-auth factory binds.
  private final Provider<CustomerDataStore> customerDataStoreProvider;

  public NetworkModule_ProvideAccessTokenInterceptorFactory(
      Provider<CustomerDataStore> customerDataStoreProvider) {
    this.customerDataStoreProvider = customerDataStoreProvider;
  }

  @Override
  public Interceptor get() {
    return provideAccessTokenInterceptor(customerDataStoreProvider.get());
  }

  public static NetworkModule_ProvideAccessTokenInterceptorFactory create(
      Provider<CustomerDataStore> customerDataStoreProvider) {
    return new NetworkModule_ProvideAccessTokenInterceptorFactory(customerDataStoreProvider);
  }

  public static Interceptor provideAccessTokenInterceptor(CustomerDataStore customerDataStore) {
    // The result passes through checkNotNullFromProvides both here and through get().
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccessTokenInterceptor(customerDataStore));
  }
}
