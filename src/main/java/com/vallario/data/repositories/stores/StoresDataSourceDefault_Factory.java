/*
 * Supplies StoresDataSourceDefault instances to Dagger, wiring in a network status check, a store
 * locator service, a fascia config repository and a coroutine dispatcher. The constructor only
 * keeps the four providers, and nothing is resolved until get(). get() asks each provider for a
 * value and hands them to newInstance in that fixed order. create() and the public constructor are
 * interchangeable ways to obtain the factory. newInstance builds the data source directly from
 * values the caller already holds.
 */
package com.vallario.data.repositories.stores;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoresDataSourceDefault_Factory implements Factory<StoresDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<StoreLocatorService> storeLocatorServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoresDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresDataSourceDefault get() {
    // Providers are read again on every call, so whether two data sources share a dependency
    // depends on how each provider is scoped. get() never reuses an earlier data source. The four
    // values are gathered left to right before construction, so a provider that throws stops the
    // build.
    return newInstance(networkStatusProvider.get(), storeLocatorServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static StoresDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StoresDataSourceDefault_Factory(networkStatusProvider, storeLocatorServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static StoresDataSourceDefault newInstance(NetworkStatus networkStatus,
      StoreLocatorService storeLocatorService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new StoresDataSourceDefault(networkStatus, storeLocatorService, fasciaConfigRepository, dispatcher);
  }
}
