/*
 * Supplies a StoreBarcodeService to Dagger by handing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideStoresBarcodeService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StoreBarcodeService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStoresBarcodeServiceFactory implements Factory<StoreBarcodeService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStoresBarcodeServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreBarcodeService get() {
    // Which Retrofit is used is decided by the binding behind retrofitProvider. The factory
    // resolves it fresh on every get() and caches nothing.
    return provideStoresBarcodeService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideStoresBarcodeServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStoresBarcodeServiceFactory(retrofitProvider);
  }

  public static StoreBarcodeService provideStoresBarcodeService(Retrofit retrofit) {
    // A null service from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStoresBarcodeService(retrofit));
  }
}
