package com.vallario.data.repositories.billingcountries;

import nw.a_2;

import uv.c_2;

/**
 * Depends only on the CountriesDataSource interface, so the repository wraps whichever
 * implementation the provider supplies. That implementation is fetched again on each get().
 */
public final class DefaultGetCountriesRepository_Factory implements c_2<DefaultGetCountriesRepository> {
  private final a_2<CountriesDataSource> dataSourceProvider;

  public DefaultGetCountriesRepository_Factory(a_2<CountriesDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public DefaultGetCountriesRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static DefaultGetCountriesRepository_Factory create(
      a_2<CountriesDataSource> dataSourceProvider) {
    return new DefaultGetCountriesRepository_Factory(dataSourceProvider);
  }

  public static DefaultGetCountriesRepository newInstance(
      CountriesDataSource countriesDataSource) {
    return new DefaultGetCountriesRepository(countriesDataSource);
  }
}
