/*
 * Dagger factory for CuralateRepositoryDefault, whose only dependency is a CuralateDataSource
 * typed as the interface, so whichever implementation is bound gets injected; get resolves the
 * provider on each call and passes it to newInstance.
 */
package com.vallario.data.repositories.curalate;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CuralateRepositoryDefault_Factory implements Factory<CuralateRepositoryDefault> {
  private final Provider<CuralateDataSource> curalateDataSourceProvider;

  public CuralateRepositoryDefault_Factory(
      Provider<CuralateDataSource> curalateDataSourceProvider) {
    this.curalateDataSourceProvider = curalateDataSourceProvider;
  }

  @Override
  public CuralateRepositoryDefault get() {
    // A new repository is constructed on every call.
    return newInstance(curalateDataSourceProvider.get());
  }

  public static CuralateRepositoryDefault_Factory create(
      Provider<CuralateDataSource> curalateDataSourceProvider) {
    return new CuralateRepositoryDefault_Factory(curalateDataSourceProvider);
  }

  public static CuralateRepositoryDefault newInstance(CuralateDataSource curalateDataSource) {
    return new CuralateRepositoryDefault(curalateDataSource);
  }
}
