/*
 * Assembles NavigationRepositoryDefault from a navigation data source and a navigation data store,
 * each reached through its own provider. create() only stores the providers, so nothing is built
 * until get() runs. get() then resolves both and forwards them to newInstance, which calls the
 * constructor.
 */
package com.vallario.data.repositories.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationRepositoryDefault_Factory implements Factory<NavigationRepositoryDefault> {
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  private final Provider<NavigationDataStore> navigationDataStoreProvider;

  public NavigationRepositoryDefault_Factory(
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<NavigationDataStore> navigationDataStoreProvider) {
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.navigationDataStoreProvider = navigationDataStoreProvider;
  }

  @Override
  public NavigationRepositoryDefault get() {
    // The data source is fetched before the data store, matching the constructor's argument order.
    return newInstance(navigationDataSourceProvider.get(), navigationDataStoreProvider.get());
  }

  public static NavigationRepositoryDefault_Factory create(
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<NavigationDataStore> navigationDataStoreProvider) {
    return new NavigationRepositoryDefault_Factory(navigationDataSourceProvider, navigationDataStoreProvider);
  }

  public static NavigationRepositoryDefault newInstance(
      NavigationDataSource navigationDataSource, NavigationDataStore navigationDataStore) {
    return new NavigationRepositoryDefault(navigationDataSource, navigationDataStore);
  }
}
