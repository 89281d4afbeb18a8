/*
 * Supplies a NavigationDataSource by handing a NavigationService, a NetworkStatus and a
 * FasciaConfigRepository to RemoteDataSourceModule.INSTANCE. The providers are stored at
 * construction and resolved only when get() runs, in that order. The static provide method then
 * asks the module for the data source. Callers can also use that static method directly with
 * existing instances, and it never returns null.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideNavigationDataSourceFactory implements Factory<NavigationDataSource> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideNavigationDataSourceFactory(
      Provider<NavigationService> navigationServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public NavigationDataSource get() {
    // Nothing is cached: every call resolves the three providers and builds a fresh
    // NavigationDataSource.
    return provideNavigationDataSource(navigationServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideNavigationDataSourceFactory create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideNavigationDataSourceFactory(navigationServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static NavigationDataSource provideNavigationDataSource(
      NavigationService navigationService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // The arguments pass straight through in the module method's order: service, then network
    // status, then fascia config. A null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataSource(navigationService, networkStatus, fasciaConfigRepository));
  }
}
