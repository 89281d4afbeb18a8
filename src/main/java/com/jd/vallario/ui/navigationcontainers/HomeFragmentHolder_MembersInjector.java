package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

public final class HomeFragmentHolder_MembersInjector {
    /**
     * Writes straight into the public field, so that field must stay visible to this class.
     */
    public static void injectCustomerRepository(HomeFragmentHolder homeFragmentHolder, CustomerRepository customerRepository) {
        homeFragmentHolder.customerRepository = customerRepository;
    }
}
