package com.vallario.data.repositories.curalate;

import nw.a_2;

import uv.c_2;

public final class CuralateRepositoryDefault_Factory implements c_2<CuralateRepositoryDefault> {
  private final a_2<CuralateDataSource> curalateDataSourceProvider;

  public CuralateRepositoryDefault_Factory(
      a_2<CuralateDataSource> curalateDataSourceProvider) {
    this.curalateDataSourceProvider = curalateDataSourceProvider;
  }

  @Override
  public CuralateRepositoryDefault get() {
    // Each get() returns a new repository, built on whatever the data source field's get() yields
    // on that call.
    return newInstance(curalateDataSourceProvider.get());
  }

  public static CuralateRepositoryDefault_Factory create(
      a_2<CuralateDataSource> curalateDataSourceProvider) {
    return new CuralateRepositoryDefault_Factory(curalateDataSourceProvider);
  }

  public static CuralateRepositoryDefault newInstance(CuralateDataSource curalateDataSource) {
    return new CuralateRepositoryDefault(curalateDataSource);
  }
}
