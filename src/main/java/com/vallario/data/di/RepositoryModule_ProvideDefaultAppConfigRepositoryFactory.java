package com.vallario.data.di;

import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.AppConfigRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the AppConfigRepository that RepositoryModule builds from an AppConfigDataSource.
 */
public final class RepositoryModule_ProvideDefaultAppConfigRepositoryFactory implements c_2<AppConfigRepository> {
  private final a_2<AppConfigDataSource> appConfigDataSourceProvider;

  public RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(
      a_2<AppConfigDataSource> appConfigDataSourceProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public AppConfigRepository get() {
    // The data source is fetched again for every repository request, so any sharing depends on its
    // provider and the module.
    return provideDefaultAppConfigRepository(appConfigDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideDefaultAppConfigRepositoryFactory create(
      a_2<AppConfigDataSource> appConfigDataSourceProvider) {
    return new RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(appConfigDataSourceProvider);
  }

  public static AppConfigRepository provideDefaultAppConfigRepository(
      AppConfigDataSource appConfigDataSource) {
    return f_2.d(RepositoryModule.INSTANCE.provideDefaultAppConfigRepository(appConfigDataSource));
  }
}
