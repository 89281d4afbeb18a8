/*
 * Supplies a PaymentServiceRepository to the dependency graph from one PaymentServiceDataSource.
 * get() resolves the provider and forwards the source through the static provide method to
 * RepositoryModule.INSTANCE. create() mirrors the constructor.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.payment.PaymentServiceDataSource;
import com.vallario.domain.repositories.PaymentServiceRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidePaymentServiceRepositoryFactory implements Factory<PaymentServiceRepository> {
    /**
     * Despite its name, this field supplies a PaymentServiceDataSource, and it is the only
     * dependency this factory has.
     */
    private final Provider<PaymentServiceDataSource> remoteDataSourceProvider;

    public RepositoryModule_ProvidePaymentServiceRepositoryFactory(
            final Provider<PaymentServiceDataSource> remoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public PaymentServiceRepository get() {
        // The source is resolved when this method runs, not earlier, and again on every call,
        // since the factory keeps no result.
        return providePaymentServiceRepository(remoteDataSourceProvider.get());
    }

    public static RepositoryModule_ProvidePaymentServiceRepositoryFactory create(
            final Provider<PaymentServiceDataSource> remoteDataSourceProvider) {
        return new RepositoryModule_ProvidePaymentServiceRepositoryFactory(remoteDataSourceProvider);
    }

    public static PaymentServiceRepository providePaymentServiceRepository(
            final PaymentServiceDataSource remoteDataSource) {
        // If the module returns null, Dagger's checkNotNull throws a NullPointerException instead
        // of passing the null on.
        return Preconditions.checkNotNull(RepositoryModule.INSTANCE
                .providePaymentServiceRepository(remoteDataSource));
    }
}
