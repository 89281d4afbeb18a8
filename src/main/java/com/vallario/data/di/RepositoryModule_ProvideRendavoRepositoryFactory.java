/*
 * Supplies a RendavoRepository to the dependency graph by handing a RendavoDataSource and a
 * RendavoDataStore to RepositoryModule.INSTANCE. The constructor or create() records the two
 * providers. get() resolves them and routes the result through the static provide method, which
 * also serves callers that hold both parts already.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.data.repositories.rendavo.RendavoDataStore;
import com.vallario.domain.repositories.RendavoRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a RendavoRepository. Both dependencies stay behind providers until get() is called.
 */
public final class RepositoryModule_ProvideRendavoRepositoryFactory implements Factory<RendavoRepository> {
    /**
     * Stored as a provider so the data source's own dependencies are resolved only when a
     * repository is requested.
     */
    private final Provider<RendavoDataSource> rendavoDataSourceProvider;

    private final Provider<RendavoDataStore> rendavoDataStoreProvider;

    public RepositoryModule_ProvideRendavoRepositoryFactory(
            final Provider<RendavoDataSource> rendavoDataSourceProvider,
            final Provider<RendavoDataStore> rendavoDataStoreProvider) {
        this.rendavoDataSourceProvider = rendavoDataSourceProvider;
        this.rendavoDataStoreProvider = rendavoDataStoreProvider;
    }

    @Override
    public RendavoRepository get() {
        // Java's left-to-right argument order means the data source is fetched before the data
        // store. Every call fetches both again and calls the module again.
        return provideRendavoRepository(rendavoDataSourceProvider.get(), rendavoDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideRendavoRepositoryFactory create(
            final Provider<RendavoDataSource> rendavoDataSourceProvider,
            final Provider<RendavoDataStore> rendavoDataStoreProvider) {
        return new RepositoryModule_ProvideRendavoRepositoryFactory(rendavoDataSourceProvider, rendavoDataStoreProvider);
    }

    public static RendavoRepository provideRendavoRepository(final RendavoDataSource rendavoDataSource,
            final RendavoDataStore rendavoDataStore) {
        // The source comes first and the store second, matching the module method. A null result
        // is stopped here with a NullPointerException.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideRendavoRepository(rendavoDataSource, rendavoDataStore));
    }
}
