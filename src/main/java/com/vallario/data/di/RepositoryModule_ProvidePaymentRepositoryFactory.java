/*
 * Supplies a PaymentRepository to the dependency graph by combining a PaymentDataSource and a
 * PaymentDataStore through RepositoryModule.INSTANCE. The factory holds only the two providers.
 * get() resolves them and calls the static provide method, which callers can also use directly
 * with ready-made dependencies.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.data.repositories.payment.PaymentDataStore;
import com.vallario.domain.repositories.PaymentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
    /**
     * Held unresolved, so a payment data source is built only when get() is called.
     */
    private final Provider<PaymentDataSource> paymentDataSourceProvider;

    private final Provider<PaymentDataStore> paymentDataStoreProvider;

    public RepositoryModule_ProvidePaymentRepositoryFactory(
            final Provider<PaymentDataSource> paymentDataSourceProvider,
            final Provider<PaymentDataStore> paymentDataStoreProvider) {
        this.paymentDataSourceProvider = paymentDataSourceProvider;
        this.paymentDataStoreProvider = paymentDataStoreProvider;
    }

    @Override
    public PaymentRepository get() {
        // The data source is obtained before the data store, following Java's left-to-right
        // argument order. Because nothing is cached, every call runs both lookups and the module
        // again.
        return providePaymentRepository(paymentDataSourceProvider.get(), paymentDataStoreProvider.get());
    }

    public static RepositoryModule_ProvidePaymentRepositoryFactory create(
            final Provider<PaymentDataSource> paymentDataSourceProvider,
            final Provider<PaymentDataStore> paymentDataStoreProvider) {
        return new RepositoryModule_ProvidePaymentRepositoryFactory(paymentDataSourceProvider, paymentDataStoreProvider);
    }

    public static PaymentRepository providePaymentRepository(final PaymentDataSource paymentDataSource,
            final PaymentDataStore paymentDataStore) {
        // A null from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .providePaymentRepository(paymentDataSource, paymentDataStore));
    }
}
