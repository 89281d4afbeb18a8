/*
 * Supplies TryOnRequestDataSourceDefault to the dependency graph through Dagger's Factory
 * interface. The constructor only stores four Providers. Each get() resolves all of them and hands
 * the values, in the constructor's order, to newInstance, which builds a new data source. create
 * is the static entry point for wrapping providers, and newInstance serves callers that already
 * hold the resolved dependencies.
 */
package com.vallario.data.repositories.tryonrequest;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TryOnRequestDataSourceDefault_Factory implements Factory<TryOnRequestDataSourceDefault> {
  /**
   * Kept unresolved so that nothing is looked up until get() runs; the other three providers work
   * the same way.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<TryOnRequestService> tryOnRequestServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TryOnRequestDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> tryOnRequestServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.tryOnRequestServiceProvider = tryOnRequestServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryOnRequestDataSourceDefault get() {
    // Every call constructs a new data source; only the providers decide whether the dependencies
    // themselves are shared between calls.
    return newInstance(networkStatusProvider.get(), tryOnRequestServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TryOnRequestDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> tryOnRequestServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TryOnRequestDataSourceDefault_Factory(networkStatusProvider, tryOnRequestServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * The argument order must match the data source constructor, because the values are passed
   * positionally.
   */
  public static TryOnRequestDataSourceDefault newInstance(NetworkStatus networkStatus,
      TryOnRequestService tryOnRequestService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new TryOnRequestDataSourceDefault(networkStatus, tryOnRequestService, fasciaConfigRepository, dispatcher);
  }
}
