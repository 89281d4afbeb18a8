/*
 * Dagger members injector that assigns LoyaltyFragmentHolder's public customerRepository field
 * from a Provider.
 */
package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyFragmentHolder_MembersInjector implements MembersInjector<LoyaltyFragmentHolder> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public LoyaltyFragmentHolder_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(LoyaltyFragmentHolder instance) {
        // Fetches a repository from the provider each time a holder is injected.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static setter that writes the field directly. It can be called without constructing the
     * injector.
     */
    public static void injectCustomerRepository(LoyaltyFragmentHolder loyaltyFragmentHolder, CustomerRepository customerRepository) {
        loyaltyFragmentHolder.customerRepository = customerRepository;
    }
}
