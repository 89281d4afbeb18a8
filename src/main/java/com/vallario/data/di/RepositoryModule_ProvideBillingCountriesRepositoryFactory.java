package com.vallario.data.di;

import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.CountriesRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the CountriesRepository from a single CountriesDataSource.
 */
public final class RepositoryModule_ProvideBillingCountriesRepositoryFactory implements c_2<CountriesRepository> {
  private final a_2<CountriesDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideBillingCountriesRepositoryFactory(
      a_2<CountriesDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CountriesRepository get() {
    // The provider is asked again on every get(), so a null provider only fails here.
    return provideBillingCountriesRepository(remoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideBillingCountriesRepositoryFactory create(
      a_2<CountriesDataSource> remoteDataSourceProvider) {
    return new RepositoryModule_ProvideBillingCountriesRepositoryFactory(remoteDataSourceProvider);
  }

  public static CountriesRepository provideBillingCountriesRepository(
      CountriesDataSource remoteDataSource) {
    return f_2.d(RepositoryModule.INSTANCE.provideBillingCountriesRepository(remoteDataSource));
  }
}
