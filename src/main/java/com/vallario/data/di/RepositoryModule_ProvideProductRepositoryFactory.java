/*
 * Supplies a ProductRepository to the dependency graph, the only repository here built from three
 * parts: a remote ProductDataSource, a local ProductDataStore and a RecentlyViewedDataStore. The
 * constructor and create() store three providers. get() resolves all three and passes them through
 * the static provide method to RepositoryModule.INSTANCE. Callers that already hold the three
 * objects can call the static method directly.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;
import com.vallario.domain.repositories.ProductRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
    /**
     * The three providers stay unresolved until get() runs, so building the factory creates none
     * of the three stores.
     */
    private final Provider<ProductDataSource> remoteDataSourceProvider;

    private final Provider<ProductDataStore> localDataStoreProvider;

    private final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

    public RepositoryModule_ProvideProductRepositoryFactory(final Provider<ProductDataSource> remoteDataSourceProvider,
            final Provider<ProductDataStore> localDataStoreProvider,
            final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.localDataStoreProvider = localDataStoreProvider;
        this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
    }

    @Override
    public ProductRepository get() {
        // The providers are resolved in argument order: remote source, then local store, then
        // recently-viewed store. If one provider throws, the ones after it are not called. Nothing
        // is cached, so each call repeats all three lookups.
        return provideProductRepository(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideProductRepositoryFactory create(
            final Provider<ProductDataSource> remoteDataSourceProvider,
            final Provider<ProductDataStore> localDataStoreProvider,
            final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
        return new RepositoryModule_ProvideProductRepositoryFactory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
    }

    public static ProductRepository provideProductRepository(final ProductDataSource remoteDataSource,
            final ProductDataStore localDataStore, final RecentlyViewedDataStore recentlyViewedDataStore) {
        // The arguments must stay in this order to match the module method. A null repository
        // fails here with a NullPointerException.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideProductRepository(remoteDataSource, localDataStore, recentlyViewedDataStore));
    }
}
