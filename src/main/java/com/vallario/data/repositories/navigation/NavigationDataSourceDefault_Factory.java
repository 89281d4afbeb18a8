/*
 * Assembles NavigationDataSourceDefault for Dagger from four providers: network status, the fascia
 * config repository, the navigation service and a coroutine dispatcher. create() and the
 * constructor only keep the providers. get() resolves each one in field order and passes the
 * results to newInstance, which calls the data source constructor directly.
 */
package com.vallario.data.repositories.navigation;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NavigationDataSourceDefault_Factory implements Factory<NavigationDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public NavigationDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NavigationDataSourceDefault get() {
    // Each get() asks every provider afresh and builds a new data source. The argument order must
    // match the constructor's parameter order, which here puts network status before the config
    // repository.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), navigationServiceProvider.get(), dispatcherProvider.get());
  }

  public static NavigationDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new NavigationDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, navigationServiceProvider, dispatcherProvider);
  }

  /**
   * Static path that lets callers build the data source from ready instances without going through
   * providers.
   */
  public static NavigationDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, NavigationService navigationService,
      CoroutineDispatcher dispatcher) {
    return new NavigationDataSourceDefault(networkStatus, fasciaConfigRepository, navigationService, dispatcher);
  }
}
