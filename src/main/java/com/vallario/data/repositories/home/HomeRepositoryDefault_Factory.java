package com.vallario.data.repositories.home;

import nw.a_2;

import uv.c_2;

public final class HomeRepositoryDefault_Factory implements c_2<HomeRepositoryDefault> {
  private final a_2<HomeDataSource> homeDataSourceProvider;

  public HomeRepositoryDefault_Factory(a_2<HomeDataSource> homeDataSourceProvider) {
    this.homeDataSourceProvider = homeDataSourceProvider;
  }

  @Override
  public HomeRepositoryDefault get() {
    // Each get() wraps the HomeDataSource the provider currently returns in a new repository. The
    // factory itself holds no repository state.
    return newInstance(homeDataSourceProvider.get());
  }

  public static HomeRepositoryDefault_Factory create(
      a_2<HomeDataSource> homeDataSourceProvider) {
    return new HomeRepositoryDefault_Factory(homeDataSourceProvider);
  }

  public static HomeRepositoryDefault newInstance(HomeDataSource homeDataSource) {
    return new HomeRepositoryDefault(homeDataSource);
  }
}
