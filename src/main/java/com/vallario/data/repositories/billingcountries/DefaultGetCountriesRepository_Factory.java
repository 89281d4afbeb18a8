/*
 * Wraps a single CountriesDataSource provider and builds DefaultGetCountriesRepository from it.
 */
package com.vallario.data.repositories.billingcountries;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultGetCountriesRepository_Factory implements Factory<DefaultGetCountriesRepository> {
  private final Provider<CountriesDataSource> dataSourceProvider;

  public DefaultGetCountriesRepository_Factory(Provider<CountriesDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DefaultGetCountriesRepository get() {
    // The data source is requested anew on each call. Because the repository depends on the
    // CountriesDataSource interface, whichever implementation is bound to it is what gets passed.
    return newInstance(dataSourceProvider.get());
  }

  public static DefaultGetCountriesRepository_Factory create(
      Provider<CountriesDataSource> dataSourceProvider) {
    return new DefaultGetCountriesRepository_Factory(dataSourceProvider);
  }

  public static DefaultGetCountriesRepository newInstance(
      CountriesDataSource countriesDataSource) {
    return new DefaultGetCountriesRepository(countriesDataSource);
  }
}
