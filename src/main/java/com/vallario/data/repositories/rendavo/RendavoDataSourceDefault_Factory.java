/*
 * Wires RendavoDataSourceDefault to network status, the fascia config repository, the Rendavo
 * service and a coroutine dispatcher, each reached through a javax.inject Provider. create() and
 * the constructor just store the providers. get() resolves all four in field order and hands them
 * to newInstance, which holds the one call to the data source constructor in this file.
 */
package com.vallario.data.repositories.rendavo;

import com.vallario.data.api.services.RendavoService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds RendavoDataSourceDefault on demand. It holds Providers rather than instances, so every
 * get() asks each provider again; any sharing comes from the providers' own scope.
 */
public final class RendavoDataSourceDefault_Factory implements Factory<RendavoDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<RendavoService> rendavoServiceProvider;

  /**
   * Supplies the dispatcher the data source receives; this factory only forwards it and never uses
   * it itself.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RendavoDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.rendavoServiceProvider = rendavoServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RendavoDataSourceDefault get() {
    // Argument order follows the constructor: network status first, then the config repository,
    // the service and the dispatcher.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), rendavoServiceProvider.get(), dispatcherProvider.get());
  }

  public static RendavoDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RendavoDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, rendavoServiceProvider, dispatcherProvider);
  }

  /**
   * Callers that already hold the four instances can use this to skip the providers entirely.
   */
  public static RendavoDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, RendavoService rendavoService,
      CoroutineDispatcher dispatcher) {
    return new RendavoDataSourceDefault(networkStatus, fasciaConfigRepository, rendavoService, dispatcher);
  }
}
