/*
 * Fills a KlarnaInstoreSetupCompleteFragment's customerRepositoryClean field with a
 * CustomerRepository taken from the provider.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KlarnaInstoreSetupCompleteFragment_MembersInjector implements MembersInjector<KlarnaInstoreSetupCompleteFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public KlarnaInstoreSetupCompleteFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(KlarnaInstoreSetupCompleteFragment instance) {
        // A new get() per call, so whether instances are shared depends on the provider's scope.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static so the field can be set from an existing repository without going through a provider.
     */
    public static void injectCustomerRepository(KlarnaInstoreSetupCompleteFragment instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
