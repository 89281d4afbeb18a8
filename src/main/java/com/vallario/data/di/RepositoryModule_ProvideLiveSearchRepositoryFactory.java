/*
 * Supplies a LiveSearchRepository to the dependency graph. It combines a
 * LiveSearchRemoteDataSource and a LiveSearchLocalDataStore, both pulled from providers when get()
 * runs, and passes them to RepositoryModule.INSTANCE. The static provide method is the single path
 * to the module, used by get() and open to callers that already hold both parts.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.LiveSearchRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideLiveSearchRepositoryFactory implements Factory<LiveSearchRepository> {
    private final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider;

    /**
     * Despite its name, this field supplies a LiveSearchLocalDataStore, which is the second
     * argument passed to the module.
     */
    private final Provider<LiveSearchLocalDataStore> localDataSourceProvider;

    public RepositoryModule_ProvideLiveSearchRepositoryFactory(
            final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
            final Provider<LiveSearchLocalDataStore> localDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    @Override
    public LiveSearchRepository get() {
        // The remote provider is resolved before the local one because Java evaluates arguments
        // left to right. Nothing is stored between calls.
        return provideLiveSearchRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideLiveSearchRepositoryFactory create(
            final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
            final Provider<LiveSearchLocalDataStore> localDataSourceProvider) {
        return new RepositoryModule_ProvideLiveSearchRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
    }

    public static LiveSearchRepository provideLiveSearchRepository(
            final LiveSearchRemoteDataSource remoteDataSource,
            final LiveSearchLocalDataStore localDataStore) {
        // The remote source comes first and the local store second, matching the module method. A
        // null result throws a NullPointerException here.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideLiveSearchRepository(remoteDataSource, localDataStore));
    }
}
