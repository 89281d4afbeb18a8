/*
 * Supplies StoresBarcodeDataSourceDefault instances built from a network status check, a store
 * barcode service and a coroutine dispatcher. The factory keeps only the three providers. get()
 * resolves them in that order and passes them to newInstance, producing a new data source on each
 * call. create() wraps the constructor, so either one can be used to obtain the factory.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoresBarcodeDataSourceDefault_Factory implements Factory<StoresBarcodeDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<StoreBarcodeService> storeBarcodeServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoresBarcodeDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreBarcodeService> storeBarcodeServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeBarcodeServiceProvider = storeBarcodeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresBarcodeDataSourceDefault get() {
    // All three values are gathered before the data source is created, so a provider that throws
    // here stops construction.
    return newInstance(networkStatusProvider.get(), storeBarcodeServiceProvider.get(), dispatcherProvider.get());
  }

  public static StoresBarcodeDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreBarcodeService> storeBarcodeServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StoresBarcodeDataSourceDefault_Factory(networkStatusProvider, storeBarcodeServiceProvider, dispatcherProvider);
  }

  public static StoresBarcodeDataSourceDefault newInstance(NetworkStatus networkStatus,
      StoreBarcodeService storeBarcodeService, CoroutineDispatcher dispatcher) {
    return new StoresBarcodeDataSourceDefault(networkStatus, storeBarcodeService, dispatcher);
  }
}
