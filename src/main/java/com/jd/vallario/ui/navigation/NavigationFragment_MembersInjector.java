/*
 * Assigns the customer repository to a NavigationFragment, fetching a value from the provider on
 * each injectMembers call.
 */
package com.jd.vallario.ui.navigation;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public NavigationFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(NavigationFragment instance) {
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Static so the assignment can run without an injector instance; it writes the fragment's
     * public field directly.
     */
    public static void injectCustomerRepository(NavigationFragment navigationFragment, CustomerRepository customerRepository) {
        navigationFragment.customerRepository = customerRepository;
    }
}
