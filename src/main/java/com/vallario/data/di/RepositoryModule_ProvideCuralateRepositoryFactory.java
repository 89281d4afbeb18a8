/*
 * Supplies a CuralateRepository that RepositoryModule.INSTANCE builds from one CuralateDataSource,
 * taken from its provider each time get() runs.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.curalate.CuralateDataSource;
import com.vallario.domain.repositories.CuralateRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCuralateRepositoryFactory implements Factory<CuralateRepository> {
  private final Provider<CuralateDataSource> curalateDataSourceProvider;

  public RepositoryModule_ProvideCuralateRepositoryFactory(
      Provider<CuralateDataSource> curalateDataSourceProvider) {
    this.curalateDataSourceProvider = curalateDataSourceProvider;
  }

  @Override
  public CuralateRepository get() {
    // Resolves the data source and delegates in one step. The factory itself holds no repository
    // between calls.
    return provideCuralateRepository(curalateDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideCuralateRepositoryFactory create(
      Provider<CuralateDataSource> curalateDataSourceProvider) {
    return new RepositoryModule_ProvideCuralateRepositoryFactory(curalateDataSourceProvider);
  }

  public static CuralateRepository provideCuralateRepository(
      CuralateDataSource curalateDataSource) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so this
    // factory never hands out null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCuralateRepository(curalateDataSource));
  }
}
