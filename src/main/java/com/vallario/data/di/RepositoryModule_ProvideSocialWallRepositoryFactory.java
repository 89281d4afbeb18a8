/*
 * Supplies a SocialWallRepository to the dependency graph from a SocialWallDataStore and a
 * SocialWallDataSource, passed to RepositoryModule.INSTANCE. Unlike the neighbouring factories,
 * the store comes before the source in the fields, the constructor, create() and the module call.
 * get() resolves both providers in that order and uses the static provide method.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.data.repositories.socialwall.SocialWallDataStore;
import com.vallario.domain.repositories.SocialWallRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideSocialWallRepositoryFactory implements Factory<SocialWallRepository> {
    /**
     * Listed first because the module method takes the data store as its first parameter.
     */
    private final Provider<SocialWallDataStore> socialWallDataStoreProvider;

    private final Provider<SocialWallDataSource> socialWallDataSourceProvider;

    public RepositoryModule_ProvideSocialWallRepositoryFactory(
            final Provider<SocialWallDataStore> socialWallDataStoreProvider,
            final Provider<SocialWallDataSource> socialWallDataSourceProvider) {
        this.socialWallDataStoreProvider = socialWallDataStoreProvider;
        this.socialWallDataSourceProvider = socialWallDataSourceProvider;
    }

    @Override
    public SocialWallRepository get() {
        // The data store provider is resolved before the data source provider. Swapping them would
        // not compile, because the two parameter types differ.
        return provideSocialWallRepository(socialWallDataStoreProvider.get(), socialWallDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideSocialWallRepositoryFactory create(
            final Provider<SocialWallDataStore> socialWallDataStoreProvider,
            final Provider<SocialWallDataSource> socialWallDataSourceProvider) {
        return new RepositoryModule_ProvideSocialWallRepositoryFactory(socialWallDataStoreProvider, socialWallDataSourceProvider);
    }

    public static SocialWallRepository provideSocialWallRepository(final SocialWallDataStore socialWallDataStore,
            final SocialWallDataSource socialWallDataSource) {
        // checkNotNull throws a NullPointerException if the module yields no repository.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .provideSocialWallRepository(socialWallDataStore, socialWallDataSource));
    }
}
