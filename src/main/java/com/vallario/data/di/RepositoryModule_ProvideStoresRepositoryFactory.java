/*
 * Supplies a StoresRepository to the dependency graph by passing a remote StoresDataSource and a
 * local StoresDataStore to RepositoryModule.INSTANCE. The factory stores only the two providers.
 * get() resolves them and calls the static provide method, which callers can also use directly
 * when they hold both parts.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.data.repositories.stores.StoresDataStore;
import com.vallario.domain.repositories.StoresRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStoresRepositoryFactory implements Factory<StoresRepository> {
    private final Provider<StoresDataSource> remoteDataSourceProvider;

    /**
     * Despite its name, this field supplies a StoresDataStore, the second argument passed to the
     * module.
     */
    private final Provider<StoresDataStore> localDataSourceProvider;

    public RepositoryModule_ProvideStoresRepositoryFactory(final Provider<StoresDataSource> remoteDataSourceProvider,
            final Provider<StoresDataStore> localDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    @Override
    public StoresRepository get() {
        // The remote source is resolved before the local store because Java evaluates arguments
        // left to right. Each call repeats both lookups.
        return provideStoresRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideStoresRepositoryFactory create(
            final Provider<StoresDataSource> remoteDataSourceProvider,
            final Provider<StoresDataStore> localDataSourceProvider) {
        return new RepositoryModule_ProvideStoresRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
    }

    public static StoresRepository provideStoresRepository(final StoresDataSource remoteDataSource,
            final StoresDataStore localDataSource) {
        // The order of the arguments follows the module method's parameters. A null result throws
        // a NullPointerException here.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideStoresRepository(remoteDataSource, localDataSource));
    }
}
