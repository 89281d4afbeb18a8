/*
 * Supplies an AppConfigRepository that RepositoryModule.INSTANCE builds from one
 * AppConfigDataSource, resolved from its provider on each get().
 */
package com.vallario.data.di;

import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.AppConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDefaultAppConfigRepositoryFactory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    // Only stores the provider; the data source is not created until get() is called.
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  @Override
  public AppConfigRepository get() {
    // No result is cached, so every call asks the module for a repository again.
    return provideDefaultAppConfigRepository(appConfigDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideDefaultAppConfigRepositoryFactory create(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    return new RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(appConfigDataSourceProvider);
  }

  public static AppConfigRepository provideDefaultAppConfigRepository(
      AppConfigDataSource appConfigDataSource) {
    // Throws NullPointerException if the module returns null, so null is never returned from
    // get().
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDefaultAppConfigRepository(appConfigDataSource));
  }
}
