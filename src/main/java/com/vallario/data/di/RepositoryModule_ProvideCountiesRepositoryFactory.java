/*
 * Supplies a CountiesRepository that RepositoryModule.INSTANCE builds from a CountiesDataSource
 * and a CountiesDataStore, drawn from their providers on every get(). create() mirrors the
 * constructor, so the factory can be built from providers alone.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.data.repositories.counties.CountiesDataStore;
import com.vallario.domain.repositories.CountiesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideCountiesRepositoryFactory implements Factory<CountiesRepository> {
  /**
   * Provider of the CountiesDataSource passed first to the module; kept unresolved until get().
   */
  private final Provider<CountiesDataSource> countriesDataSourceProvider;

  private final Provider<CountiesDataStore> countiesDataStoreProvider;

  public RepositoryModule_ProvideCountiesRepositoryFactory(
      Provider<CountiesDataSource> countriesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    this.countriesDataSourceProvider = countriesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  @Override
  public CountiesRepository get() {
    // The data source is obtained before the data store. Nothing is cached, so repeated calls
    // reach the module each time.
    return provideCountiesRepository(countriesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideCountiesRepositoryFactory create(
      Provider<CountiesDataSource> countriesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    return new RepositoryModule_ProvideCountiesRepositoryFactory(countriesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepository provideCountiesRepository(
      CountiesDataSource countriesDataSource, CountiesDataStore countiesDataStore) {
    // NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCountiesRepository(countriesDataSource, countiesDataStore));
  }
}
