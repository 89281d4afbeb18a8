package com.vallario.data.repositories.curalate;

import com.vallario.data.api.services.CuralateService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Builds CuralateDataSourceDefault from four fields and keeps no instance, so every get() returns
 * a new one.
 */
public final class CuralateDataSourceDefault_Factory implements c_2<CuralateDataSourceDefault> {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CuralateService> curalateServiceProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public CuralateDataSourceDefault_Factory(a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CuralateService> curalateServiceProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.curalateServiceProvider = curalateServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CuralateDataSourceDefault get() {
    // Each field's get() runs on every call, in constructor order: network status, fascia config,
    // service, dispatcher.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), curalateServiceProvider.get(), dispatcherProvider.get());
  }

  public static CuralateDataSourceDefault_Factory create(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CuralateService> curalateServiceProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new CuralateDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, curalateServiceProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the CuralateDataSourceDefault constructor. The customer factory puts
   * the service first instead, so don't copy one order to the other.
   */
  public static CuralateDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CuralateService curalateService,
      CoroutineDispatcher dispatcher) {
    return new CuralateDataSourceDefault(networkStatus, fasciaConfigRepository, curalateService, dispatcher);
  }
}
