/*
 * Supplies a MoreMenuRepository to the dependency graph from one MoreMenuDataStore. get() resolves
 * the provider and sends the store through the static provide method to RepositoryModule.INSTANCE.
 * create() builds the factory the same way the constructor does.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.moremenu.MoreMenuDataStore;
import com.vallario.domain.repositories.MoreMenuRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideMoreMenuRepositoryFactory implements Factory<MoreMenuRepository> {
    private final Provider<MoreMenuDataStore> moreMenuDataStoreProvider;

    public RepositoryModule_ProvideMoreMenuRepositoryFactory(
            final Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
        this.moreMenuDataStoreProvider = moreMenuDataStoreProvider;
    }

    @Override
    public MoreMenuRepository get() {
        // The store is fetched at call time, and the factory keeps no repository between calls.
        return provideMoreMenuRepository(moreMenuDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideMoreMenuRepositoryFactory create(
            final Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
        return new RepositoryModule_ProvideMoreMenuRepositoryFactory(moreMenuDataStoreProvider);
    }

    public static MoreMenuRepository provideMoreMenuRepository(final MoreMenuDataStore moreMenuDataStore) {
        // If the module yields null, checkNotNull throws a NullPointerException before anything
        // else can use the value.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideMoreMenuRepository(moreMenuDataStore));
    }
}
