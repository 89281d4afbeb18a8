/*
 * Supplies a TryOnRequestDataSource by resolving a network status, a try-on request service and a
 * fascia config repository from their providers and passing them to
 * RemoteDataSourceModule.INSTANCE. The constructor and create() only store the three providers. No
 * dependency is looked up until get() runs, and get() returns whatever the module builds,
 * rejecting null.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory implements Factory<TryOnRequestDataSource> {
  /**
   * Kept unresolved, like the other two providers, so building the factory does not create any
   * dependency.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<TryOnRequestService> serviceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public TryOnRequestDataSource get() {
    // Java evaluates arguments left to right, so the network status is resolved first, then the
    // service, then the fascia config repository. No result is cached here, so each call asks the
    // module again.
    return provideTryOnRequestRepository(networkStatusProvider.get(), serviceProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static TryOnRequestDataSource provideTryOnRequestRepository(NetworkStatus networkStatus,
      TryOnRequestService service, FasciaConfigRepository fasciaConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTryOnRequestRepository(networkStatus, service, fasciaConfigRepository));
  }
}
