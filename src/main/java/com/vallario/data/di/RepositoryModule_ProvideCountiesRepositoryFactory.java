package com.vallario.data.di;

import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.data.repositories.counties.CountiesDataStore;
import com.vallario.domain.repositories.CountiesRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the CountiesRepository from a CountiesDataSource and a CountiesDataStore.
 */
public final class RepositoryModule_ProvideCountiesRepositoryFactory implements c_2<CountiesRepository> {
  /**
   * Yields CountiesDataSource instances, which go in as the first argument of
   * provideCountiesRepository.
   */
  private final a_2<CountiesDataSource> countriesDataSourceProvider;

  private final a_2<CountiesDataStore> countiesDataStoreProvider;

  public RepositoryModule_ProvideCountiesRepositoryFactory(
      a_2<CountiesDataSource> countriesDataSourceProvider,
      a_2<CountiesDataStore> countiesDataStoreProvider) {
    this.countriesDataSourceProvider = countriesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  @Override
  public CountiesRepository get() {
    // The source is resolved before the store on every call, and nothing here caches the result.
    return provideCountiesRepository(countriesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideCountiesRepositoryFactory create(
      a_2<CountiesDataSource> countriesDataSourceProvider,
      a_2<CountiesDataStore> countiesDataStoreProvider) {
    return new RepositoryModule_ProvideCountiesRepositoryFactory(countriesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepository provideCountiesRepository(
      CountiesDataSource countriesDataSource, CountiesDataStore countiesDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideCountiesRepository(countriesDataSource, countiesDataStore));
  }
}
