/*
 * Dagger members injector that writes a CustomerRepository into the customerRepositoryClean field
 * of StoredCardListFragment.
 */
package com.jd.vallario.ui.payment.storedcard;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class StoredCardListFragment_MembersInjector implements MembersInjector<StoredCardListFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public StoredCardListFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(StoredCardListFragment instance) {
        // provider.get() runs on every injection, so whether fragments share one repository
        // depends on how that provider is scoped.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCustomerRepository(StoredCardListFragment storedCardListFragment, CustomerRepository customerRepository) {
        storedCardListFragment.customerRepositoryClean = customerRepository;
    }
}
