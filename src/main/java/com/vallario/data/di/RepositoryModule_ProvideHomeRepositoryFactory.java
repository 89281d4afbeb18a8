/*
 * Supplies a HomeRepository to the dependency graph from one HomeDataSource. get() resolves the
 * provider and forwards the source to RepositoryModule.INSTANCE through the static provide method.
 * create() only wraps the constructor.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.HomeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
    private final Provider<HomeDataSource> homeDataSourceProvider;

    public RepositoryModule_ProvideHomeRepositoryFactory(final Provider<HomeDataSource> homeDataSourceProvider) {
        this.homeDataSourceProvider = homeDataSourceProvider;
    }

    @Override
    public HomeRepository get() {
        // The source is resolved at call time, not when the factory is built, and it is resolved
        // again on every call.
        return provideHomeRepository(homeDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideHomeRepositoryFactory create(
            final Provider<HomeDataSource> homeDataSourceProvider) {
        return new RepositoryModule_ProvideHomeRepositoryFactory(homeDataSourceProvider);
    }

    public static HomeRepository provideHomeRepository(final HomeDataSource homeDataSource) {
        // A null returned by the module is rejected here with a NullPointerException.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideHomeRepository(homeDataSource));
    }
}
