/*
 * Supplies a NavigationRepository to the dependency graph by pairing a NavigationDataSource with a
 * NavigationDataStore and handing both to RepositoryModule.INSTANCE. The two providers are stored
 * by the constructor or by create() and are resolved only inside get(). The static provide method
 * is shared by get() and by callers that already have both dependencies.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.data.repositories.navigation.NavigationDataStore;
import com.vallario.domain.repositories.NavigationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideNavigationRepositoryFactory implements Factory<NavigationRepository> {
    /**
     * This provider is stored unresolved, so creating the factory does not create a navigation
     * data source.
     */
    private final Provider<NavigationDataSource> navigationDataSourceProvider;

    private final Provider<NavigationDataStore> navigationDataStoreProvider;

    public RepositoryModule_ProvideNavigationRepositoryFactory(
            final Provider<NavigationDataSource> navigationDataSourceProvider,
            final Provider<NavigationDataStore> navigationDataStoreProvider) {
        this.navigationDataSourceProvider = navigationDataSourceProvider;
        this.navigationDataStoreProvider = navigationDataStoreProvider;
    }

    @Override
    public NavigationRepository get() {
        // The data source provider is asked first, then the data store provider, following Java's
        // left-to-right argument order. Each call repeats both lookups and the module call.
        return provideNavigationRepository(navigationDataSourceProvider.get(), navigationDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideNavigationRepositoryFactory create(
            final Provider<NavigationDataSource> navigationDataSourceProvider,
            final Provider<NavigationDataStore> navigationDataStoreProvider) {
        return new RepositoryModule_ProvideNavigationRepositoryFactory(navigationDataSourceProvider, navigationDataStoreProvider);
    }

    public static NavigationRepository provideNavigationRepository(final NavigationDataSource navigationDataSource,
            final NavigationDataStore navigationDataStore) {
        // The arguments are passed in the module method's parameter order. A null repository
        // causes a NullPointerException here instead of flowing on to consumers.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideNavigationRepository(navigationDataSource, navigationDataStore));
    }
}
