package com.jd.vallario.ui.navigation;

import com.vallario.domain.repositories.CustomerRepository;

import injection.MembersInjector;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
    /**
     * This writes the public field directly, which is why customerRepository is not private. The
     * value is assigned without checks.
     */
    public static void injectCustomerRepository(NavigationFragment navigationFragment, CustomerRepository customerRepository) {
        navigationFragment.customerRepository = customerRepository;
    }
}
