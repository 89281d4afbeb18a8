package com.vallario.data.di;

import com.vallario.data.repositories.curalate.CuralateDataSource;
import com.vallario.domain.repositories.CuralateRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the CuralateRepository that RepositoryModule builds from one CuralateDataSource.
 */
public final class RepositoryModule_ProvideCuralateRepositoryFactory implements c_2<CuralateRepository> {
  private final a_2<CuralateDataSource> curalateDataSourceProvider;

  public RepositoryModule_ProvideCuralateRepositoryFactory(
      a_2<CuralateDataSource> curalateDataSourceProvider) {
    this.curalateDataSourceProvider = curalateDataSourceProvider;
  }

  @Override
  public CuralateRepository get() {
    // Each call asks the provider again, so a null provider shows up on the first get() rather
    // than at construction.
    return provideCuralateRepository(curalateDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideCuralateRepositoryFactory create(
      a_2<CuralateDataSource> curalateDataSourceProvider) {
    return new RepositoryModule_ProvideCuralateRepositoryFactory(curalateDataSourceProvider);
  }

  public static CuralateRepository provideCuralateRepository(
      CuralateDataSource curalateDataSource) {
    return f_2.d(RepositoryModule.INSTANCE.provideCuralateRepository(curalateDataSource));
  }
}
