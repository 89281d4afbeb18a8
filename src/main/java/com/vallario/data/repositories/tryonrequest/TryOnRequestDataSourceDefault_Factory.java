package com.vallario.data.repositories.tryonrequest;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Builds TryOnRequestDataSourceDefault from four held objects. Nothing is cached, so every get()
 * makes a new instance.
 */
public final class TryOnRequestDataSourceDefault_Factory implements c_2<TryOnRequestDataSourceDefault> {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<TryOnRequestService> tryOnRequestServiceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public TryOnRequestDataSourceDefault_Factory(a_2<NetworkStatus> networkStatusProvider,
      a_2<TryOnRequestService> tryOnRequestServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.tryOnRequestServiceProvider = tryOnRequestServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryOnRequestDataSourceDefault get() {
    // Each call fetches all four dependencies again. The argument order must match the
    // constructor: network status, service, config repository, dispatcher.
    return newInstance(networkStatusProvider.get(), tryOnRequestServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor; it keeps the same four-argument order.
   */
  public static TryOnRequestDataSourceDefault_Factory create(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<TryOnRequestService> tryOnRequestServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new TryOnRequestDataSourceDefault_Factory(networkStatusProvider, tryOnRequestServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the held objects entirely, for callers that already have the four dependencies in hand.
   */
  public static TryOnRequestDataSourceDefault newInstance(NetworkStatus networkStatus,
      TryOnRequestService tryOnRequestService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new TryOnRequestDataSourceDefault(networkStatus, tryOnRequestService, fasciaConfigRepository, dispatcher);
  }
}
