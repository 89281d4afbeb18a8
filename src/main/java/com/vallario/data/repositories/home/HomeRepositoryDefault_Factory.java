/*
 * Dagger factory that wraps a HomeDataSource provider and builds a HomeRepositoryDefault from it.
 */
package com.vallario.data.repositories.home;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeRepositoryDefault_Factory implements Factory<HomeRepositoryDefault> {
  private final Provider<HomeDataSource> homeDataSourceProvider;

  public HomeRepositoryDefault_Factory(Provider<HomeDataSource> homeDataSourceProvider) {
    this.homeDataSourceProvider = homeDataSourceProvider;
  }

  @Override
  public HomeRepositoryDefault get() {
    // Resolves the data source on each call and creates a fresh repository, so any sharing depends
    // on the provider's own scope.
    return newInstance(homeDataSourceProvider.get());
  }

  public static HomeRepositoryDefault_Factory create(
      Provider<HomeDataSource> homeDataSourceProvider) {
    return new HomeRepositoryDefault_Factory(homeDataSourceProvider);
  }

  public static HomeRepositoryDefault newInstance(HomeDataSource homeDataSource) {
    return new HomeRepositoryDefault(homeDataSource);
  }
}
