/*
 * Supplies a StockCheckerRepository to the dependency graph from one StockCheckerDataSource. get()
 * resolves the provider and hands the source through the static provide method to
 * RepositoryModule.INSTANCE. create() and the constructor do the same thing, storing the provider
 * and nothing else.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.StockCheckerRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStockCheckerRepositoryFactory implements Factory<StockCheckerRepository> {
    private final Provider<StockCheckerDataSource> stockCheckerDataSourceProvider;

    public RepositoryModule_ProvideStockCheckerRepositoryFactory(
            final Provider<StockCheckerDataSource> stockCheckerDataSourceProvider) {
        this.stockCheckerDataSourceProvider = stockCheckerDataSourceProvider;
    }

    @Override
    public StockCheckerRepository get() {
        // The source is looked up on each call, and the factory keeps no repository between calls.
        return provideStockCheckerRepository(stockCheckerDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideStockCheckerRepositoryFactory create(
            final Provider<StockCheckerDataSource> stockCheckerDataSourceProvider) {
        return new RepositoryModule_ProvideStockCheckerRepositoryFactory(stockCheckerDataSourceProvider);
    }

    public static StockCheckerRepository provideStockCheckerRepository(
            final StockCheckerDataSource stockCheckerDataSource) {
        // A null from the module is turned into an immediate NullPointerException instead of
        // reaching the code that requested the repository.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideStockCheckerRepository(stockCheckerDataSource));
    }
}
