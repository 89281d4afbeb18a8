/*
 * Supplies a CountriesRepository by passing a single CountriesDataSource from its provider to
 * RepositoryModule.INSTANCE.provideBillingCountriesRepository.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.CountriesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideBillingCountriesRepositoryFactory implements Factory<CountriesRepository> {
  /**
   * Resolved only inside get(), so constructing the factory does not create the data source.
   */
  private final Provider<CountriesDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideBillingCountriesRepositoryFactory(
      Provider<CountriesDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CountriesRepository get() {
    // Each call resolves the data source anew and invokes the module again. Nothing is cached in
    // this class.
    return provideBillingCountriesRepository(remoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideBillingCountriesRepositoryFactory create(
      Provider<CountriesDataSource> remoteDataSourceProvider) {
    return new RepositoryModule_ProvideBillingCountriesRepositoryFactory(remoteDataSourceProvider);
  }

  public static CountriesRepository provideBillingCountriesRepository(
      CountriesDataSource remoteDataSource) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBillingCountriesRepository(remoteDataSource));
  }
}
