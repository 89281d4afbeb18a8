/*
 * Supplies an FAQRepository to the dependency graph by handing one FAQDataSource and one
 * FAQDataStore to RepositoryModule.INSTANCE. Nothing is built when the factory is made; get()
 * resolves both providers at call time. create() builds the factory, and the static provide method
 * lets a caller that already has both parts skip the providers.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.faq.FAQDataSource;
import com.vallario.data.repositories.faq.FAQDataStore;
import com.vallario.domain.repositories.FAQRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideFAQRepositoryFactory implements Factory<FAQRepository> {
    /**
     * Held as a provider, not an instance, so the data source is looked up only when get() runs.
     */
    private final Provider<FAQDataSource> faqDataSourceProvider;

    private final Provider<FAQDataStore> faqDataStoreProvider;

    public RepositoryModule_ProvideFAQRepositoryFactory(final Provider<FAQDataSource> faqDataSourceProvider,
            final Provider<FAQDataStore> faqDataStoreProvider) {
        this.faqDataSourceProvider = faqDataSourceProvider;
        this.faqDataStoreProvider = faqDataStoreProvider;
    }

    @Override
    public FAQRepository get() {
        // Java evaluates arguments left to right, so the data source provider is asked before the
        // data store provider. The factory caches nothing, so each call repeats both lookups and
        // the module call.
        return provideFAQRepository(faqDataSourceProvider.get(), faqDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideFAQRepositoryFactory create(
            final Provider<FAQDataSource> faqDataSourceProvider,
            final Provider<FAQDataStore> faqDataStoreProvider) {
        return new RepositoryModule_ProvideFAQRepositoryFactory(faqDataSourceProvider, faqDataStoreProvider);
    }

    public static FAQRepository provideFAQRepository(final FAQDataSource faqDataSource, final FAQDataStore faqDataStore) {
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException here, so
        // the null never reaches a consumer.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideFAQRepository(faqDataSource, faqDataStore));
    }
}
