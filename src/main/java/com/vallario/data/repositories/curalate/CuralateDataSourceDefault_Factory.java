/*
 * Builds CuralateDataSourceDefault for Dagger from four Providers: network status, the fascia
 * config repository, the Curalate service and a coroutine dispatcher. create only stores the
 * providers. get resolves all four at that moment and hands them to newInstance. newInstance calls
 * the constructor directly, so the injected path and a manual path build the object the same way.
 */
package com.vallario.data.repositories.curalate;

import com.vallario.data.api.services.CuralateService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CuralateDataSourceDefault_Factory implements Factory<CuralateDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CuralateService> curalateServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CuralateDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CuralateService> curalateServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.curalateServiceProvider = curalateServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CuralateDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), curalateServiceProvider.get(), dispatcherProvider.get());
  }

  public static CuralateDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CuralateService> curalateServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CuralateDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, curalateServiceProvider, dispatcherProvider);
  }

  /**
   * Usable without Providers when the caller already holds all four dependencies, passed in
   * constructor order.
   */
  public static CuralateDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CuralateService curalateService,
      CoroutineDispatcher dispatcher) {
    return new CuralateDataSourceDefault(networkStatus, fasciaConfigRepository, curalateService, dispatcher);
  }
}
