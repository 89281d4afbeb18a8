/*
 * Supplies a GetTheLookRepository to the dependency graph by resolving a GetTheLookDataSource and
 * a GetTheLookDataStore and passing both to RepositoryModule.INSTANCE. The constructor and
 * create() only store the two providers. get() does the work through the static provide method,
 * which any caller holding both dependencies can also use directly.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.getthelook.GetTheLookDataSource;
import com.vallario.data.repositories.getthelook.GetTheLookDataStore;
import com.vallario.domain.repositories.GetTheLookRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideGetTheLookRepositoryFactory implements Factory<GetTheLookRepository> {
    /**
     * The provider is stored unresolved, so building this factory does not build the data source.
     */
    private final Provider<GetTheLookDataSource> getTheLookDataSourceProvider;

    private final Provider<GetTheLookDataStore> getTheLookDataStoreProvider;

    public RepositoryModule_ProvideGetTheLookRepositoryFactory(
            final Provider<GetTheLookDataSource> getTheLookDataSourceProvider,
            final Provider<GetTheLookDataStore> getTheLookDataStoreProvider) {
        this.getTheLookDataSourceProvider = getTheLookDataSourceProvider;
        this.getTheLookDataStoreProvider = getTheLookDataStoreProvider;
    }

    @Override
    public GetTheLookRepository get() {
        // The data source is fetched first and the data store second, because of Java's
        // left-to-right argument order. No result is kept, so whether repeated calls share one
        // repository depends only on the module method and the providers.
        return provideGetTheLookRepository(getTheLookDataSourceProvider.get(), getTheLookDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideGetTheLookRepositoryFactory create(
            final Provider<GetTheLookDataSource> getTheLookDataSourceProvider,
            final Provider<GetTheLookDataStore> getTheLookDataStoreProvider) {
        return new RepositoryModule_ProvideGetTheLookRepositoryFactory(getTheLookDataSourceProvider, getTheLookDataStoreProvider);
    }

    public static GetTheLookRepository provideGetTheLookRepository(final GetTheLookDataSource getTheLookDataSource,
            final GetTheLookDataStore getTheLookDataStore) {
        // The argument order here must match the module method's parameters. A null result fails
        // with a NullPointerException at this point rather than later in a consumer.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideGetTheLookRepository(getTheLookDataSource, getTheLookDataStore));
    }
}
