/*
 * Supplies a GiftCardRepository to the dependency graph from a single GiftCardDataSource. get()
 * resolves that provider and passes the source through the static provide method to
 * RepositoryModule.INSTANCE. create() is a plain alternative to the constructor.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.GiftCardRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideGiftCardRepositoryFactory implements Factory<GiftCardRepository> {
    private final Provider<GiftCardDataSource> giftCardDataSourceProvider;

    public RepositoryModule_ProvideGiftCardRepositoryFactory(final Provider<GiftCardDataSource> giftCardDataSourceProvider) {
        this.giftCardDataSourceProvider = giftCardDataSourceProvider;
    }

    @Override
    public GiftCardRepository get() {
        // Each call asks the provider again and calls the module again; nothing is cached in this
        // factory.
        return provideGiftCardRepository(giftCardDataSourceProvider.get());
    }

    public static RepositoryModule_ProvideGiftCardRepositoryFactory create(
            final Provider<GiftCardDataSource> giftCardDataSourceProvider) {
        return new RepositoryModule_ProvideGiftCardRepositoryFactory(giftCardDataSourceProvider);
    }

    public static GiftCardRepository provideGiftCardRepository(final GiftCardDataSource giftCardDataSource) {
        // Dagger's checkNotNull turns a null from the module into an immediate
        // NullPointerException.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideGiftCardRepository(giftCardDataSource));
    }
}
