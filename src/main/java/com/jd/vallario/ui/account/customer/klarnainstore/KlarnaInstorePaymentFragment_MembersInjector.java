/*
 * Fills a KlarnaInstorePaymentFragment's customerRepositoryClean field with a CustomerRepository
 * taken from the provider.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlarnaInstorePaymentFragment_MembersInjector implements MembersInjector<KlarnaInstorePaymentFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public KlarnaInstorePaymentFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(KlarnaInstorePaymentFragment instance) {
        // Each call asks the provider again, so instance reuse is decided by the provider, not
        // here.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static entry point that writes the field directly, for callers that hold a repository
     * instead of a provider.
     */
    public static void injectCustomerRepository(KlarnaInstorePaymentFragment instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
