package com.jd.vallario.ui.navigation;

import com.vallario.domain.repositories.CustomerRepository;

public final class NavigationFragment_MembersInjector {
    /**
     * This writes the public field directly, which is why customerRepository is not private. The
     * value is assigned without checks.
     */
    public static void injectCustomerRepository(NavigationFragment navigationFragment, CustomerRepository customerRepository) {
        navigationFragment.customerRepository = customerRepository;
    }
}
