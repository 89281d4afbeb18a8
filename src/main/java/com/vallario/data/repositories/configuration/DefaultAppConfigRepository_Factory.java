/*
 * Dagger factory for DefaultAppConfigRepository, whose only dependency is an AppConfigDataSource.
 * Because the repository depends on the interface, it gets whatever implementation the graph binds
 * for it.
 */
package com.vallario.data.repositories.configuration;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultAppConfigRepository_Factory implements Factory<DefaultAppConfigRepository> {
    private final Provider<AppConfigDataSource> appConfigDataSourceProvider;

    public DefaultAppConfigRepository_Factory(Provider<AppConfigDataSource> appConfigDataSourceProvider) {
        this.appConfigDataSourceProvider = appConfigDataSourceProvider;
    }

    @Override
    public DefaultAppConfigRepository get() {
        // The data source provider is resolved again on each call, and a new repository is built
        // around it.
        return newInstance(appConfigDataSourceProvider.get());
    }

    public static DefaultAppConfigRepository_Factory create(Provider<AppConfigDataSource> appConfigDataSourceProvider) {
        return new DefaultAppConfigRepository_Factory(appConfigDataSourceProvider);
    }

    public static DefaultAppConfigRepository newInstance(AppConfigDataSource appConfigDataSource) {
        return new DefaultAppConfigRepository(appConfigDataSource);
    }
}
