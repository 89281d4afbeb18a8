/*
 * Supplies a StoreBarcodeRepository to the dependency graph from one StoreBarcodeDataSource. get()
 * resolves the provider at call time and forwards the source to RepositoryModule.INSTANCE through
 * the static provide method. create() and the constructor only store the provider.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;
import com.vallario.domain.repositories.StoreBarcodeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStoreBarcodeRepositoryFactory implements Factory<StoreBarcodeRepository> {
    private final Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider;

    public RepositoryModule_ProvideStoreBarcodeRepositoryFactory(
            final Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
        this.storeBarcodeDataSourceProvider = storeBarcodeDataSourceProvider;
    }

    @Override
    public StoreBarcodeRepository get() {
        // Nothing is cached, so each call resolves the source again and asks the module for a
        // repository again.
        return provideStoreBarcodeRepository(storeBarcodeDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideStoreBarcodeRepositoryFactory create(
            final Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
        return new RepositoryModule_ProvideStoreBarcodeRepositoryFactory(storeBarcodeDataSourceProvider);
    }

    public static StoreBarcodeRepository provideStoreBarcodeRepository(
            final StoreBarcodeDataSource storeBarcodeDataSource) {
        // Dagger's checkNotNull makes a null repository fail here with a NullPointerException,
        // before any consumer can use it.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideStoreBarcodeRepository(storeBarcodeDataSource));
    }
}
